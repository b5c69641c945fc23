/*
 * On each animator frame, invalidates the target view's parent so that the parent redraws. A null
 * parent is skipped, and any exception, such as a parent that isn't a View, is printed rather than
 * thrown.
 */
package app.ui.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.dralatro.particle.ly.lyrical.status.maker.view.PView;

public class InvalidateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public InvalidateUpdateListener(PView pView, View target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        try {
            View parent = (View) target.getParent();
            if (parent != null) {
                parent.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
