/*
 * Sets a view's alpha from the Float values of a ValueAnimator, either following each value
 * directly or inverting it.
 */
package app.view.effects;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View view;
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // The getClass calls act as null checks and throw NullPointerException on a null
                // animator or value.
                animation.getClass();
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                this.view.setAlpha(((Float) animatedValue).floatValue());
                return;
            default:
                animation.getClass();
                Object animatedValue2 = animation.getAnimatedValue();
                animatedValue2.getClass();
                // Any mode other than 0 inverts the fade: an animated value of 0.25 gives alpha
                // 0.75.
                this.view.setAlpha(1.0f - ((Float) animatedValue2).floatValue());
                return;
        }
    }

    public AlphaUpdateListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }
}
