package app.sticker;

import animation.transform.SelectionModels;

public final class ElementSelectConsumer implements ActionConsumer {
    public final SelectionModels.StickerItem element;

    public ElementSelectConsumer(final SelectionModels.StickerItem element) {
        this.element = element;
    }

    /**
     * Throws ClassCastException unless the collector is a StickerVisitor.
     */
    @Override
    public void accept(final Object collector) {
        ((StickerVisitor) collector).applySelect(element);
    }
}
