package app.sticker;

import ConstructorHelper.DeepLinkData;

import animation.transform.StickerItem;

/**
 * Scales data.item through the visitor. Both casts must hold: StickerVisitor and StickerItem.
 */
public final class AccessMarker implements ActionConsumer {

    public final DeepLinkData data;

    public AccessMarker(DeepLinkData data) {
        this.data = data;
    }

    @Override
    public void accept(Object visitor) {
        ((StickerVisitor) visitor).applyScale((StickerItem) data.item);
    }
}
