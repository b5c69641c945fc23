package app.sticker.layer;

import animation.transform.StickerItem;

import app.callback2.OneArgFunction;
import app.undo.FragmentScreenType;

import com.dralatro.sticker.container.StickerLayout;

/**
 * Base of the position commands: sets an element's offset from the container's centre, and puts
 * the offset it started with back on undo or reset.
 */
public class OffsetCommand implements FragmentScreenType {
    public final StickerLayout layout;
    public final StickerItem target;
    public final float startOffsetX;
    public final float startOffsetY;
    public float offsetX;
    public float offsetY;

    public OffsetCommand(StickerLayout layout, StickerItem target) {
        this.layout = layout;
        this.target = target;
        this.startOffsetX = target.offsetX;
        this.startOffsetY = target.offsetY;
        this.offsetX = target.offsetX;
        this.offsetY = target.offsetY;
    }

    public final void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        target.offsetX = offsetX;
        target.refreshView();
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        target.offsetY = offsetY;
        target.refreshView();
    }

    /** Applies the offset that was set again (redo). */
    public void execute(OneArgFunction onDone) {
        target.offsetX = offsetX;
        target.offsetY = offsetY;
        target.refreshView();
        onDone.invoke(true);
    }

    @Override
    public void undo(OneArgFunction onDone) {
        resetOffset();
        onDone.invoke(true);
    }

    @Override
    public final void redo(OneArgFunction onDone) {
        execute(onDone);
    }

    /** Puts the starting offset back without recording anything (cancel). */
    public void resetToBase() {
        resetOffset();
    }

    private void resetOffset() {
        target.offsetX = startOffsetX;
        target.offsetY = startOffsetY;
        target.refreshView();
    }
}
