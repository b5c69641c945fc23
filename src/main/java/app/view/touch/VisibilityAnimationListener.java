/*
 * Hides a view when its animation ends and then runs an optional follow-up action; start and
 * repeat events do nothing.
 */
package app.view.touch;

import android.view.View;
import android.view.animation.Animation;

import app.callback2.NoArgFunction;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final NoArgFunction endAction;
    public final View view;

    public VisibilityAnimationListener(View view, NoArgFunction noArgFunction) {
        this.view = view;
        this.endAction = noArgFunction;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // 8 is View.GONE, so the view also gives up its layout space.
        this.view.setVisibility(8);
        NoArgFunction noArgFunction = this.endAction;
        // The action may be null, in which case only the visibility changes.
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
