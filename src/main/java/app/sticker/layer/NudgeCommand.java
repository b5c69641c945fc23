package app.sticker.layer;

import app.callback2.OneArgFunction;
import com.dralatro.sticker.container.StickerLayout;
import animation.transform.StickerItem;
import animation.transform.TransformView;
import animation.transform.TransformView.TransformParam;

/**
 * Width is stored in the item's offsetY and the target's moveY, and height in offsetX and moveX.
 * The constructor, setters and redo all keep this pairing.
 */
public class NudgeCommand extends BaseStickerLayer {
    public final StickerItem state;
    public float width;
    public float height;
    public final int stepCount;
    public final float initialWidth;
    public final float initialHeight;

    public NudgeCommand(StickerLayout parent, StickerItem state) {
        super();
        this.state = state;
        this.stepCount = 10;
        this.initialWidth = state.offsetY;
        this.initialHeight = state.offsetX;
        this.width = this.initialWidth;
        this.height = this.initialHeight;
        // Both states must exist before the setters below run, because the setters write into
        // getTargetState(), which throws while targetState is null.
        this.startState = new TransformParam(this.state);
        this.targetState = new TransformParam(this.state);
        this.setHeight(this.height);
        this.setWidth(this.width);
    }

    public final void setWidth(float value) {
        this.width = value;
        this.getTargetState().mMoveY = value;
        this.state.offsetY = value;
        this.state.refreshView();
    }

    public final void setHeight(float value) {
        this.height = value;
        this.getTargetState().mMoveX = value;
        this.state.offsetX = value;
        this.state.refreshView();
    }

    /** Back to the offset the item had when this layer was created. */
    @Override
    public void undo(OneArgFunction callback) {
        if(this.state instanceof TransformView) {
            ((TransformView) this.state).animateTo(this.getStartState(), () -> callback.invoke(Boolean.TRUE));
        } else {
            this.state.offsetY = this.initialWidth;
            this.state.offsetX = this.initialHeight;
            this.state.refreshView();
            callback.invoke(Boolean.TRUE);
        }
    }

    /** The offset set while editing, again. */
    @Override
    public void redo(OneArgFunction callback) {
        if(this.state instanceof TransformView) {
            ((TransformView) this.state).animateTo(this.getTargetState(), () -> callback.invoke(Boolean.TRUE));
        } else {
            // This path has no animation. It writes the current width and height straight into the
            // item and reports completion at once.
            this.state.offsetY = this.width;
            this.state.offsetX = this.height;
            this.state.refreshView();
            callback.invoke(Boolean.TRUE);
        }
    }

    // Restores the size the item had when this layer was created.
    public void resetSize() {
        // Each setter calls refreshView, so the item is redrawn once per axis.
        setHeight(this.initialHeight);
        setWidth(this.initialWidth);
    }
}
