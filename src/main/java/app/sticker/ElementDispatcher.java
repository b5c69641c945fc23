/*
 * Hands a scale action to a sticker visitor: each visitor passed to accept gets the element held
 * in the shared reference, read at call time.
 */
package app.sticker;

import kotlin.jvm.internal.Ref;
import animation.transform.StickerItem;

public final class ElementDispatcher implements ActionConsumer {
    public final Ref.ObjectRef holder;

    public ElementDispatcher(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object obj) {
        StickerVisitor visitor = (StickerVisitor) obj;
        visitor.applyScale((StickerItem) holder.element);
    }
}
