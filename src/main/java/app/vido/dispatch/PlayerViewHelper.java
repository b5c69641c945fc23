/*
 * Holds one ShareActivity and reaches its preview views by casting the activity's binding to
 * ShareBinding on each call, so both methods need that binding to be a ShareBinding.
 */
package app.vido.dispatch;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dralatro.ui.screen.share.ShareActivity;

import app.ui.binding.ShareBinding;

/**
 * Resets ShareActivity's preview: shows the play button, stops and hides the
 * loading animation and turns auto play off.
 */
public final class PlayerViewHelper {
    public final ShareActivity activity;

    public PlayerViewHelper(ShareActivity activity) {
        this.activity = activity;
    }

    public final void resetPlayerView() {
        View playImage = ((ShareBinding) activity.getBinding()).playImage;
        // Any exception from showing the play button is swallowed, so the animation is still
        // cancelled and hidden and auto play still turned off.
        try {
            playImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {}
        ((ShareBinding) activity.getBinding()).animationView.cancelAnimation();
        View animationView = ((ShareBinding) activity.getBinding()).animationView;
        animationView.setVisibility(View.GONE);
        activity.setAutoPlay(false);
    }

    public final StyledPlayerView getPlayerView() { return ((ShareBinding) activity.getBinding()).playerView; }
}
