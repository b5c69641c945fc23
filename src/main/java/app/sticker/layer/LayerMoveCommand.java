/*
 * Moves one sticker element between layer positions, keeping the layout's element order and its
 * layer adapter in step, on top of what OffsetCommand does. initialIndex is fixed at construction,
 * while currentIndex starts equal to it and is a public field that other code can change. Execute
 * and resetToBase pass (currentIndex, initialIndex) to both reorder calls, and undo passes them
 * swapped.
 */
package app.sticker.layer;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;
import app.layers.LayerAdapter;

public final class LayerMoveCommand extends OffsetCommand {

    public final StickerLayout container;
    public int currentIndex;
    public final StickerItem element;
    public final int initialIndex;

    public LayerMoveCommand(StickerLayout container, StickerItem element) {
        super(container, element);
        this.container = container;
        this.element = element;
        int indexOf = this.container.getElementList().indexOf(this.element);
        // An element missing from the list starts at position 0
        this.initialIndex = indexOf == -1 ? 0 : indexOf;
        this.currentIndex = this.initialIndex;
    }

    @Override
    public final void execute(OneArgFunction resizeCommand) {
        // With initialIndex 2 and currentIndex 5, this passes (5, 2) and undo passes (2, 5). Equal
        // indices pass the same value twice.
        this.container.reorderElements(this.currentIndex, this.initialIndex);
        LayerAdapter layerAdapter = this.container.getLayerAdapter();
        // When there is no adapter, only the layout is reordered.
        if (layerAdapter != null) {
            layerAdapter.moveItem(this.currentIndex, this.initialIndex);
        }
        super.execute(resizeCommand);
    }

    @Override
    public final void undo(OneArgFunction resizeCommand) {
        this.container.reorderElements(this.initialIndex, this.currentIndex);
        LayerAdapter layerAdapter = this.container.getLayerAdapter();
        if (layerAdapter != null) {
            layerAdapter.moveItem(this.initialIndex, this.currentIndex);
        }
        super.undo(resizeCommand);
    }

    @Override
    public final void resetToBase() {
        // Here the superclass reset runs before the reorder. After it, the element re-applies its
        // layout and goes back into editing.
        super.resetToBase();
        this.container.reorderElements(this.currentIndex, this.initialIndex);
        LayerAdapter layerAdapter = this.container.getLayerAdapter();
        if (layerAdapter != null) {
            layerAdapter.moveItem(this.currentIndex, this.initialIndex);
        }
        this.element.applyLayout();
        this.element.startEditing();
    }
}
