package app.sticker;

import com.dralatro.sticker.container.StickerLayout;

import java.util.Objects;

public final class SelectionUndoConsumer implements ActionConsumer {
    public final StickerLayout container;

    public SelectionUndoConsumer(final StickerLayout container) {
        this.container = container;
    }

    /**
     * The editor argument is ignored. The selection is read from the container on each call.
     */
    @Override
    public void accept(final Object editor) {
        // only renders the selected element as text; the result is not used
        Objects.toString(container.getSelectElement());
    }
}
