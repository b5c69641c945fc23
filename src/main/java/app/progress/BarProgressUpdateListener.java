/*
 * Updates an AnimateHorizontalProgressBar on each animation frame by passing the animator's
 * current value to the bar's applyAnimatedValue helper.
 */
package app.progress;

import android.animation.ValueAnimator;

import com.dralatro.core.common.view.AnimateHorizontalProgressBar;

public class BarProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimateHorizontalProgressBar progressBar;

    public BarProgressUpdateListener(AnimateHorizontalProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        Object animatedValue = anim.getAnimatedValue();
        // The animated value must be an Integer, as produced by ValueAnimator.ofInt. Any other
        // type, or null, throws when cast and unboxed.
        int value = (int) animatedValue;
        AnimateHorizontalProgressBar.applyAnimatedValue(progressBar, value);
    }
}
