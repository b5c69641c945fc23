/*
 * Turns two-finger scale gestures into changes on the layout's selected sticker. Gesture start
 * saves the selection for undo. Each scale event rotates and scales the selection by the angle
 * change and scale factor, refreshes it and notifies element actions. The first event while
 * multiTouchFinished is false also snapshots the element and switches the touch mode. After a
 * gesture ends the next reset is skipped; otherwise a reset moves a movable selection by the focus
 * shift.
 */
package app.sticker;

import animation.transform.TransformView.TransformParam;

import animation.transform.StickerItem;
import app.scale.ScaleDetector;
import com.dralatro.sticker.container.StickerLayout;

public final class ElementGestureListener extends ScaleDetector.SimpleScaleListener {

    public final StickerLayout container;
    /**
     * Set by onScaleEnd so the next onScaleReset only clears it instead of moving the element;
     * scale begin clears it too.
     */
    public boolean skipReset;

    public ElementGestureListener(StickerLayout stickerLayout) {
        this.container = stickerLayout;
    }

    @Override
    public void onScaleBegin(ScaleDetector detector) {
        this.skipReset = false;
        container.pushUndoSelection();
    }

    @Override
    public void onScale(ScaleDetector detector) {
        if (container.multiTouchFinished) {
            // The rotation step is the angle change since the last event; e.g. angle 30 and
            // prevAngle 25 give 5.
            float r = detector.angle - detector.prevAngle;
            float factor = detector.getScaleFactor();
            StickerItem stickerItem = container.selectElement;
            stickerItem.scaleAndRotate(r, factor);
            container.notifySelectedElement();
            container.notifyElementActions(new SelectedElementPrinter(container));
        } else {
            float r = detector.angle - detector.prevAngle;
            float factor = detector.getScaleFactor();
            // The snapshot is taken before this first change is applied.
            container.tempSelectedElement = new TransformParam(container.selectElement);
            container.touchMode = StickerLayout.TouchMode.DOUBLE_FINGER_SCALE_AND_ROTATE;
            StickerItem stickerItem = container.selectElement;
            stickerItem.scaleAndRotate(r, factor);
            container.notifySelectedElement();
            container.notifyElementActions(new SelectedElementProbe(container));
            // Later events take the first branch, which skips the snapshot and the mode change.
            container.multiTouchFinished = true;
        }
    }

    @Override
    public void onScaleEnd(ScaleDetector detector) {
        this.skipReset = true;
        StickerItem select = container.getSelectElement();
        container.setTempSelectedElement(new TransformParam(select));
    }

    @Override
    public void onScaleReset(ScaleDetector detector) {
        if (this.skipReset) {
            this.skipReset = false;
        } else {
            StickerItem selected = container.getSelectElement();
            // The shift is the focus movement since the last event; e.g. focus X going from 100 to
            // 112 adds 12 to offsetX.
            float r = detector.mFocusX - detector.mPrevFocusX;
            float v = detector.mFocusY - detector.mPrevFocusY;
            // Only movable elements are shifted.
            if (selected.movable) {
                selected.offsetX += r;
                selected.offsetY += v;
            }
        }
    }
}
