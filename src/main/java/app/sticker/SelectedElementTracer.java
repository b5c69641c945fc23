package app.sticker;

import com.dralatro.sticker.container.StickerLayout;

import java.util.Objects;

/**
 * Reads the container's selected element on each accept. The visitor argument is never cast or
 * used.
 */
public final class SelectedElementTracer implements ActionConsumer {

    public final StickerLayout container;

    public SelectedElementTracer(StickerLayout container) {
        this.container = container;
    }

    /**
     * Performs this operation on the given argument.
     *
     * @param visitor the input argument
     */
    @Override
    public void accept(Object visitor) {
        Objects.toString(container.getSelectElement());
    }
}
