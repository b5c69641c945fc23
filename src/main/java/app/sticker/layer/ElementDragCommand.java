/*
 * Records where one sticker element sits, both in the layout's element list and among the
 * container's child views. Undo takes the element out of the layout, and redo adds it back at
 * those two recorded positions. Both end by refreshing the element's view.
 */
package app.sticker.layer;

import android.view.View;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import app.image.BackgroundComponent;
import com.dralatro.sticker.container.StickerLayout;
import app.undo.FragmentScreenType;

public final class ElementDragCommand implements FragmentScreenType {

    public final int childIndex;

    public final StickerLayout container;

    public final StickerItem stickerElement;
    public final int elementIndex;

    public ElementDragCommand(StickerLayout container, StickerItem stickerElement) {
        this.container = container;
        this.stickerElement = stickerElement;
        // Both indices are taken before the removals below, which could otherwise shift them.
        this.elementIndex = container.getElementList().indexOf(stickerElement);
        this.childIndex = this.container.indexOfChild(stickerElement.contentView);
        if (this.container.elements.size() > 0) {
            StickerLayout stickerLayout = this.container;
            stickerLayout.removeElement(stickerLayout.selectElement);
        }
        if (this.container.elements.size() > 0) {
            StickerLayout stickerLayout2 = this.container;
            stickerLayout2.removeElement(stickerLayout2.selectElement);
        }
        // The command starts with no selection.
        this.container.setSelectElement(null);
    }

    @Override
    public final void redo(OneArgFunction resizeCommand) {
        // The content view is cleared before addElement, which receives the recorded list and
        // child indices along with the callback.
        this.stickerElement.contentView = null;
        this.container.addElement(this.stickerElement, false, this.elementIndex, this.childIndex, resizeCommand);
        if (this.container.getSelectElement() == null) {
            this.container.unselectElement();
        }
        this.stickerElement.refreshView();
        // A non-background element that has a view gets a TaskDispatcher posted to that view's
        // queue, so it runs on the UI thread once the current work finishes.
        if (!(this.stickerElement instanceof BackgroundComponent)) {
            StickerItem element = this.stickerElement;
            View it = element.contentView;
            if (it != null) {
                it.post(new TaskDispatcher(this, 0));
            }
        }
    }

    @Override
    public final void undo(OneArgFunction resizeCommand) {
        // The element's container link is restored before editing stops and the element is
        // removed.
        this.stickerElement.container = this.container;
        this.stickerElement.stopEditing();
        this.container.unselectElement();
        this.container.removeElement(this.stickerElement);
        this.stickerElement.refreshView();
        resizeCommand.invoke(Boolean.valueOf(true));
    }
}
