package app.commands;

import animation.transform.StickerItem;
import app.callback2.OneArgFunction;
import app.undo.FragmentScreenType;
import com.dralatro.sticker.container.StickerLayout;

/**
 * Removes an element from the poster as one undoable step: the element is removed when the step
 * is made, undo puts it back and redo removes it again. A null element makes a step that does
 * nothing.
 */
public final class DeleteElementCommand implements FragmentScreenType {
    public final StickerLayout container;
    public final StickerItem element;

    public DeleteElementCommand(StickerLayout container, StickerItem element) {
        this.container = container;
        this.element = element;
        if (element != null) {
            container.removeElement(element);
        }
    }

    @Override
    public void undo(OneArgFunction onDone) {
        if (this.element != null) {
            // A fresh view is made when the element goes back into the container.
            this.element.contentView = null;
            this.container.addElement(this.element, false, -1, -1, null);
        }
        if (onDone != null) {
            onDone.invoke(true);
        }
    }

    @Override
    public void redo(OneArgFunction onDone) {
        if (this.element != null) {
            this.container.removeElement(this.element);
        }
        if (onDone != null) {
            onDone.invoke(true);
        }
    }
}
