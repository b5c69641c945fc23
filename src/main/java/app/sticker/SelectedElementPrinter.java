/*
 * Converts the layout's current selection to a string whenever it is invoked.
 */
package app.sticker;

import com.dralatro.sticker.container.StickerLayout;

import java.util.Objects;

public final class SelectedElementPrinter implements ActionConsumer {

    public final StickerLayout container;

    public SelectedElementPrinter(StickerLayout container) {
        this.container = container;
    }

    /**
     * Ignores the visitor argument; Objects.toString also accepts a null selection, and its result
     * is not kept.
     */
    @Override
    public void accept(Object visitor) {
        Objects.toString(container.getSelectElement());
    }
}
