package app.sticker;

import animation.transform.StickerItem;

import java.util.Objects;

public final class ElementLogConsumer implements ActionConsumer {
    public final StickerItem elem;

    public ElementLogConsumer(final StickerItem elem) {
        this.elem = elem;
    }

    /**
     * The visitor argument is ignored and this consumer keeps no state besides the element.
     */
    @Override
    public void accept(final Object visitor) {
        // only renders the element as text; the result is not used
        Objects.toString(elem);
    }
}
