/*
 * Records adding a sticker layer to a container so the history can take it away and put it back.
 * undo points the layer at the container, removes it there and reports true. redo clears the
 * layer's content view and adds it again, then lays out and ends editing on layers that are not
 * text elements.
 */
package app.sticker.layer;

import app.image.TextElement;

import app.callback2.OneArgFunction;

import com.dralatro.sticker.container.StickerLayout;

import animation.transform.StickerItem;

import app.undo.FragmentScreenType;
public final class LayerAddRemoveCommand implements FragmentScreenType {
    public final StickerLayout container;
    public final StickerItem layer;

    public LayerAddRemoveCommand(StickerLayout container, StickerItem layer) {
        container.getClass();
        layer.getClass();
        this.container = container;
        this.layer = layer;
        container.getElementList().indexOf(layer);
    }

    @Override // history.FragmentScreenType
    public final void undo(OneArgFunction callback) {
        StickerItem stickerItem = this.layer;
        stickerItem.container = container;
        container.removeElement(stickerItem);
        callback.invoke(true);
    }

    @Override // history.FragmentScreenType
    public final void redo(OneArgFunction callback) {
        StickerItem stickerItem = this.layer;
        stickerItem.contentView = null;
        // The callback goes to addElement rather than being called here, so its reporting depends
        // on that method.
        this.container.addElement(stickerItem, false, -1, -1, callback);
        // Text elements skip the layout and stop-editing steps after being added.
        if (!(stickerItem instanceof TextElement)) {
            stickerItem.applyLayout();
            stickerItem.stopEditing();
        }
    }
}
