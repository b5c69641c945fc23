/*
 * Sets the progress of an AnimateHorizontalProgressBar on each animation frame from the animator's
 * current value, using the bar's static setProgress helper.
 */
package app.progress;

import android.animation.ValueAnimator;

import com.dralatro.core.common.view.AnimateHorizontalProgressBar;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimateHorizontalProgressBar progressBar;

    public ProgressUpdateListener(AnimateHorizontalProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        Object animatedValue = anim.getAnimatedValue();
        // The value must be a non-null Integer, or the cast or unboxing throws.
        int value = (int) animatedValue;
        AnimateHorizontalProgressBar.setProgress(progressBar, value);
    }
}
