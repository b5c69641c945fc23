/*
 * Moves the fast scroller handle with the finger. Down and move events turn the touch point into a
 * fraction of the free track, place the handle there and scroll the list to match, while up and
 * cancel end the drag.
 */
package ui.scroll;

import android.view.MotionEvent;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.lib.fs.FS;

public class ScrollerTouchListener implements View.OnTouchListener {

    public final FS scroller;

    public ScrollerTouchListener(FS scroller) {
        this.scroller = scroller;
    }

    @Override public final boolean onTouch(View v, MotionEvent motionEvent) {
        // Asks the parent views not to intercept, so the drag stays with the scroller even if the
        // finger leaves it.
        this.scroller.requestDisallowInterceptTouchEvent(true);
        // 0 and 2 are ACTION_DOWN and ACTION_MOVE; 1 and 3 below are ACTION_UP and ACTION_CANCEL.
        if (motionEvent.getAction() == 0 || motionEvent.getAction() == 2) {
            float y;
            int verticalScrollArea;
            int trackSize;
            float thumbSize;
            int i = FS.resumeFinish;
            this.scroller.draggingHandle = true;
            FS FS = this.scroller;
            if (FS.isVertical()) {
                y = motionEvent.getRawY();
                int[] iArr = new int[2];
                iArr[0] = 0;
                iArr[1] = (int) FS.handle.getY();
                ((View) FS.handle.getParent()).getLocationInWindow(iArr);
                // Subtracting the parent's window position makes the coordinate relative to the
                // handle's parent.
                y -= (float) iArr[1];
                verticalScrollArea = FS.getHeight();
                trackSize = FS.handle.getHeight();
            } else {
                y = motionEvent.getRawX();
                int[] iArr = new int[2];
                iArr[0] = (int) FS.handle.getX();
                iArr[1] = 0;
                ((View) FS.handle.getParent()).getLocationInWindow(iArr);
                y -= (float) iArr[0];
                verticalScrollArea = FS.getWidth();
                trackSize = FS.handle.getWidth();
            }
            // The fraction is of the free track: a scroller height of 1000, a handle height of 100
            // and a touch at 450 give 450 / 900 = 0.5.
            thumbSize = y / (verticalScrollArea - trackSize);
            this.scroller.setScrollerPosition(thumbSize);
            FS.scrollRecyclerView(this.scroller, thumbSize);
            return true;
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            return false;
        } else {
            this.scroller.draggingHandle = false;
            return true;
        }
    }
}
