/*
 * Shows the given view as soon as an animation starts, with the same code as
 * ShowViewOnStartListener. Each callback's getClass call throws NullPointerException for a null
 * animator. No other callback changes the view.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;

public final class ShowViewOnStartListenerAlt implements Animator.AnimatorListener {
    public final View view;

    public ShowViewOnStartListenerAlt(View view) {
        this.view = view;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        // 0 is View.VISIBLE, set once at start and left unchanged afterwards.
        this.view.setVisibility(0);
    }
}
