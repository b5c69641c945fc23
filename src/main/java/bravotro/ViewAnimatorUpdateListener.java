/*
 * Forwards each frame of a float ValueAnimator to an AbstractShape's applyAnimatedValue, paired
 * with the end value fixed at construction.
 */
package bravotro;

import android.animation.ValueAnimator;

public class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AbstractShape owner;
    public final float endValue;

    public ViewAnimatorUpdateListener(AbstractShape owner, float endValue) {
        this.owner = owner;
        this.endValue = endValue;
    }

    /**
     * Passes each animated value to the owner together with the end value.
     **/
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires Float values, as ValueAnimator.ofFloat gives; other types throw
        // ClassCastException.
        float animatedValue = ((Float)animator.getAnimatedValue()).floatValue();
        int[] stateSet = AbstractShape.STATE_SET;
        owner.applyAnimatedValue(animatedValue, endValue);
    }
}
