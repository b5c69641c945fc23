/*
 * An animator listener that sets its view visible when the animation starts and ignores end,
 * cancel and repeat.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;

public final class ViewShowListener
implements Animator.AnimatorListener {
    public final View view;

    public ViewShowListener(View view) {
    	this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    	// 0 is View.VISIBLE, so this behaves the same as ViewRevealListener.
    	this.view.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
