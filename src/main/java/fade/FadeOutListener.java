/*
 * When a fade animation ends, sets its view to GONE and then calls onHidden if one was given; the
 * start and repeat events do nothing.
 */
package fade;

import android.view.View;
import android.view.animation.Animation;

import app.callback2.NoArgFunction;

/**
 * Hides the faded-out view once its fade ends, then runs the callback given.
 */
public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;
    public final NoArgFunction onHidden;

    public FadeOutListener(View view, NoArgFunction onHidden) {
        this.view = view;
        this.onHidden = onHidden;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is hidden before onHidden runs, so the callback already sees it gone.
        this.view.setVisibility(View.GONE);
        if (this.onHidden != null) {
            this.onHidden.invoke();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
