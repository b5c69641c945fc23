/*
 * Runs the next step of hiding the FAB: when a view animation ends, the FAB hide starts through
 * fabController, and HideFabListener then makes the FAB and the host invisible.
 */
package app.ui;

import android.view.animation.Animation;

public final class HideFabAnimationListener implements Animation.AnimationListener
{
    public final HostScreen host;

    public HideFabAnimationListener(HostScreen host)
    {
        this.host = host;
    }

    @Override public final void onAnimationEnd(Animation animation)
    {
        int state = HostScreen.hostState;

        HostScreen screen = this.host;

        // Starts the FAB hide; HideFabListener.onHidden finishes the sequence.
        screen.fabController.animateFabHide(new HideFabListener(screen), true);

        Animation hideAnimation = screen.fabAnimations.hideAnimation;
        // Clears the listener on the shared hide animation, so later runs of it don't start this
        // step again.
        if (hideAnimation != null)
            hideAnimation.setAnimationListener(null);
    }

    @Override public final void onAnimationRepeat(Animation animation) {}
    @Override public final void onAnimationStart(Animation animation) {}
}
