/*
 * Reads the container's selected element when accept runs, not when built, and passes it to
 * applyRotate on the object cast to StickerVisitor.
 */
package app.sticker;

import com.dralatro.sticker.container.StickerLayout;

public final class ElementSelectionConsumer implements ActionConsumer {
    public final StickerLayout container;

    public ElementSelectionConsumer(final StickerLayout container) {
        this.container = container;
    }

    @Override
    public void accept(final Object editor) {
        ((StickerVisitor) editor).applyRotate(container.getSelectElement());
    }
}
