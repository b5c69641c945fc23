/*
 * An animator listener that makes its view visible as soon as the animation starts, so a hidden
 * view is shown from the first frame.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;

public final class ViewRevealListener
implements Animator.AnimatorListener {
    public final View view;

    public ViewRevealListener(View view) {
    	this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    	this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
