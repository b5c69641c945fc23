/*
 * Turns scroll gestures into sticker drags: the first scroll in SELECT or SELECTED_CLICK_OR_MOVE
 * mode snapshots the selected element, later scrolls in MOVE mode shift its offsets, and flings go
 * to the layout's two-finger handler.
 */
package app.sticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dralatro.sticker.container.StickerLayout;

import animation.transform.TransformView;
import animation.transform.StickerItem;

public final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final StickerLayout container;

    public StickerGestureListener(StickerLayout container) {
        this.container = container;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float cx, float cy) {
        float[] distance = {cx, cy};
        // The layout gets first claim on the touch; when it consumes the point, no drag happens.
        if (container.interceptTouchPoint(e2, distance)) {
            return true;
        }
        StickerLayout.TouchMode touchMode = container.touchMode;
        // Any mode other than these three leaves the scroll unhandled.
        if (touchMode != StickerLayout.TouchMode.SELECTED_CLICK_OR_MOVE
                && touchMode != StickerLayout.TouchMode.SELECT
                && touchMode != StickerLayout.TouchMode.MOVE) {
            return false;
        }
        if (touchMode != StickerLayout.TouchMode.SELECTED_CLICK_OR_MOVE
                && touchMode != StickerLayout.TouchMode.SELECT) {
            // Already moving: shift the touched element by the scrolled distance
            StickerItem element = container.selectElement;
            if (element != null) {
                // Scroll distances run from the new point back to the old one, so negating them
                // gives the finger's motion: x going from 100 to 110 gives a distance of -10 and a
                // dx of +10.
                float dx = -distance[0];
                float dy = -distance[1];
                if (element.movable) {
                    element.offsetX += dx;
                    element.offsetY += dy;
                }
                container.notifyElementActions(new ImageSelectionConsumer(container));
            }
        } else {
            // First scroll on a selected element: remember its state and start the drag
            StickerItem element = container.selectElement;
            if (element != null) {
                // Captures the element's transform before the drag changes any offset.
                container.tempSelectedElement = new TransformView.TransformParam(element);
                container.selectElement.dirty = true;
                container.notifyElementActions(new SelectionUndoConsumer(container));
            }
        }
        container.notifySelectedElement();
        // Set even when nothing is selected, so later scrolls in this gesture take the moving
        // branch.
        container.touchMode = StickerLayout.TouchMode.MOVE;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float cx, float cy) {
        // Passes the fling velocities, not distances, and returns whether the layout handled them.
        return container.onDoubleFingerMove(e2, cx, cy);
    }
}
