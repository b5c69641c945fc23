package app.sticker;

import java.util.Objects;
import com.dralatro.sticker.container.StickerLayout;

public final class SelectedElementProbe implements ActionConsumer {
    public final StickerLayout container;

    public SelectedElementProbe(StickerLayout container) {
        this.container = container;
    }

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if the argument is not a StickerVisitor; no visitor
        // method is called.
        StickerVisitor visitor = (StickerVisitor) obj;
        // The string form of the selection is built but not used.
        Objects.toString(container.getSelectElement());
    }
}
