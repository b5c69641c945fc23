/*
 * Gives a view press feedback through its PView: a press scales it to pressScale, and moving out
 * of the pressed bounds, cancelling or lifting scales it back to originalScaleX with the release
 * timing. bounds and outside hold per-gesture state, reset on each ACTION_DOWN. Every event then
 * goes to the optional delegate, whose result is returned, and false is returned when there is no
 * delegate.
 */
package app.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.view.PView;

public class PViewTouchListener implements View.OnTouchListener {

    public final PView pView;
    public final View.OnTouchListener delegate;

    public android.graphics.Rect bounds;
    public boolean outside;

    public PViewTouchListener(PView pView, View.OnTouchListener delegate) {
        this.pView = pView;
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            outside = false;
            bounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            pView.animateScale(view, pView.pressScale, pView.pressDuration, pView.interpolator);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // getX and getY are relative to the view, while bounds is in parent coordinates, so
            // the view's left and top are added; for example, left 100 and x 30 test point 130.
            // Setting outside makes the release fire only once per gesture.
            if (bounds != null
                    && !outside
                    && !bounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                outside = true;
                pView.animateScale(view, pView.originalScaleX, pView.releaseDuration, pView.defaultInterpolator);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pView.animateScale(view, pView.originalScaleX, pView.releaseDuration, pView.defaultInterpolator);
        } else if (action == MotionEvent.ACTION_UP) {
            pView.animateScale(view, pView.originalScaleX, pView.releaseDuration, pView.defaultInterpolator);
        }

        return delegate != null && delegate.onTouch(view, event);
    }
}
