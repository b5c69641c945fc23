/*
 * Asks a StickerVisitor to translate whatever element the layout currently has selected.
 */
package app.sticker;

import com.dralatro.sticker.container.StickerLayout;

public final class ElementTranslateConsumer implements ActionConsumer {

    public final StickerLayout container;

    public ElementTranslateConsumer(StickerLayout container) {
        this.container = container;
    }

    /**
     * The selection is looked up when accept runs, not when the consumer is built.
     */
    @Override
    public void accept(Object visitor) {
        ((StickerVisitor) visitor).applyTranslate(container.getSelectElement());
    }
}
