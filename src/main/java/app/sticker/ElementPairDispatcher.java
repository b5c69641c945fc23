package app.sticker;

import ConstructorHelper.DeepLinkData;
import animation.transform.StickerItem;
import com.dralatro.sticker.container.StickerLayout;

public final class ElementPairDispatcher implements ActionConsumer {
    public final DeepLinkData holder;
    public final StickerLayout container;

    public ElementPairDispatcher(DeepLinkData holder, StickerLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void accept(Object obj) {
        StickerVisitor visitor = (StickerVisitor) obj;
        // Argument order matters: the holder's item is passed as the element, and the current
        // selection as toElement.
        visitor.applySwap((StickerItem) holder.item, container.getSelectElement());
    }
}
