/*
 * Hands a swap action to a sticker visitor: each visitor passed to accept gets the element held in
 * the shared reference and the layout's current selection, both read at call time.
 */
package app.sticker;

import kotlin.jvm.internal.Ref;
import animation.transform.StickerItem;
import com.dralatro.sticker.container.StickerLayout;

public final class ElementPairDispatcher implements ActionConsumer {
    public final Ref.ObjectRef holder;
    public final StickerLayout container;

    public ElementPairDispatcher(Ref.ObjectRef holder, StickerLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void accept(Object obj) {
        StickerVisitor visitor = (StickerVisitor) obj;
        visitor.applySwap((StickerItem) holder.element, container.getSelectElement());
    }
}
