/*
 * Records a change in a layer's position within the container's element order. Building the
 * command performs the move at once; redo repeats it from fromIndex to toIndex and undo moves it
 * back with the indices swapped. Both keep the container's layer list adapter in step when one
 * exists, then report true to the callback.
 */
package app.sticker.layer;

import app.sticker.LayerContainerView;

import app.callback2.OneArgFunction;

import app.layers.LayerAdapter;

import com.dralatro.sticker.container.StickerLayout;

import app.undo.FragmentScreenType;
public final class MoveLayerCommand
        implements FragmentScreenType {
    public final StickerLayout container;
    public final int fromIndex;
    public final int toIndex;

    public MoveLayerCommand(StickerLayout container,
                            int fromIndex,
                            int toIndex) {
        container.getClass();
        this.container = container;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // The reorder happens here, so constructing the command is itself the move, not just a
        // record of it.
        container.reorderElements(fromIndex, toIndex);
    }

    @Override
    public final void undo(OneArgFunction callback) {
        // Swapping the indices reverses the move: an element taken from 2 to 5 goes back from 5 to
        // 2.
        container.reorderElements(toIndex, fromIndex);
        LayerContainerView container = this.container;
        LayerAdapter layerAdapter = container.getLayerAdapter();
        // With no adapter only the element order changes; the callback is still called.
        if (layerAdapter != null)
            layerAdapter.moveItem(toIndex, fromIndex);
        callback.invoke(true);
    }

    @Override
    public final void redo(OneArgFunction callback) {
        container.reorderElements(fromIndex, toIndex);
        LayerContainerView container = this.container;
        LayerAdapter layerAdapter = container.getLayerAdapter();
        if (layerAdapter != null)
            layerAdapter.moveItem(fromIndex, toIndex);
        callback.invoke(true);
    }
}
