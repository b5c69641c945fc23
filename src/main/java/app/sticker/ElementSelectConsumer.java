/*
 * Passes the held sticker element to applySelect on the accepted object, which must be a
 * StickerVisitor or the cast throws ClassCastException.
 */
package app.sticker;

import animation.transform.StickerItem;

public final class ElementSelectConsumer implements ActionConsumer {
    public final StickerItem element;

    public ElementSelectConsumer(final StickerItem element) {
        this.element = element;
    }

    @Override
    public void accept(final Object collector) {
        ((StickerVisitor) collector).applySelect(element);
    }
}
