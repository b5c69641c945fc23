/*
 * Undo/redo command that moves a TransformView between two TransformParam snapshots held in the
 * inherited startState and targetState. The two constructors differ only in which snapshot is
 * captured live from the view: the first captures the start, the second captures the target. undo
 * and redo animate to the matching snapshot and hand completion to a TaskRunnable built with this
 * command and the caller's callback. deleteElement posts work to the content view for text
 * elements; for any other item it unselects and reports TRUE at once.
 */
package layer;

import android.view.View;

import com.dralatro.sticker.container.StickerLayout;

import app.image.TextElement;

import app.callback2.OneArgFunction;
import app.sticker.layer.BaseStickerLayer;

import app.task.TaskRunnable;

import animation.transform.StickerItem;
import animation.transform.TransformView;

public final class TransformCommand
        extends BaseStickerLayer {
    public final StickerLayout stickerLayout;
    public final TransformView transformView;

    /**
     * Use this when the target is known ahead of time: the view's present transform is stored as
     * the start.
     */
    public TransformCommand(StickerLayout stickerLayout, TransformView transformView, TransformView.TransformParam targetTransform) {
        super();
        this.transformView = transformView;
        this.stickerLayout = stickerLayout;
        TransformView.TransformParam transformParam = new TransformView.TransformParam(transformView);
        this.startState = transformParam;
        this.targetState = targetTransform;
    }

    public final void deleteElement(OneArgFunction callback) {
        StickerItem stickerItem = this.transformView;
        if (stickerItem instanceof TextElement) {
            View view = stickerItem.contentView;
            // If a text element has no content view, nothing is posted and the callback is never
            // invoked.
            if (view != null) {
                view.post(new TaskRunnable(26, this, callback));
            }
            return;
        }
        // Non-text items are unselected in the layout before the callback is called synchronously.
        this.stickerLayout.unselectElement();
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public final void undo(final OneArgFunction onFinish) {
        TransformView.TransformParam transformParam = this.getStartState();
        this.transformView.animateTo(transformParam, new TaskRunnable(25, this, onFinish));
    }

    @Override
    public final void redo(final OneArgFunction onFinish) {
        TransformView.TransformParam transformParam = this.getTargetState();
        this.transformView.animateTo(transformParam, new TaskRunnable(24, this, onFinish));
    }


    /**
     * Use this after a change has already happened: the given transform is the earlier state, and
     * the view's present transform is captured as the target.
     */
    public TransformCommand(StickerLayout stickerLayout, TransformView.TransformParam startTransform, TransformView transformView) {
        super();
        this.stickerLayout = stickerLayout;
        this.transformView = transformView;
        this.startState = startTransform;
        this.targetState = new TransformView.TransformParam(transformView);
    }

}
