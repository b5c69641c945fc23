/*
 * Asks a StickerVisitor to delete one element that is fixed when the consumer is created.
 */
package app.sticker;

import animation.transform.StickerItem;

public final class SelectionApplier implements ActionConsumer {

    public final StickerItem selection;

    public SelectionApplier(StickerItem selection) {
        this.selection = selection;
    }

    /**
     * The element does not follow later selection changes in the layout.
     */
    @Override
    public void accept(Object visitor) {
        ((StickerVisitor) visitor).applyDelete(selection);
    }
}
