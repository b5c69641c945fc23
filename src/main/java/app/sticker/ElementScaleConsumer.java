/*
 * Asks a StickerVisitor to scale the element held in a shared object reference.
 */
package app.sticker;

import kotlin.jvm.internal.Ref;

import animation.transform.StickerItem;

public final class ElementScaleConsumer implements ActionConsumer {

    public final Ref.ObjectRef data;

    public ElementScaleConsumer(Ref.ObjectRef data) {
        this.data = data;
    }

    /**
     * Reads data.element on each call, so it sees any later reassignment of the reference.
     */
    @Override
    public void accept(Object visitor) {
        ((StickerVisitor) visitor).applyScale((StickerItem) data.element);
    }
}
