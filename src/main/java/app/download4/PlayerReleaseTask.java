/*
 * Sets up and resumes video playback for a player activity, with the index choosing which
 * platform-version rule applies. Each branch first skips an activity that is finishing. It then
 * builds the player and resumes the styled player view, but only when both the view binding and
 * the view exist.
 */
package app.download4;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.ExoPlayerActivity;

import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity.VisibilityController;
import com.google.android.exoplayer2.util.Util;

public final class PlayerReleaseTask implements Runnable {
    public final int index;
    public final ExoPlayerActivity activity;
    public PlayerReleaseTask(ExoPlayerActivity exoPlayerActivity, int i) {
        this.index = i;
        this.activity = exoPlayerActivity;
    }

    // Index 0 handles API 23 and lower (or a missing player), the default handles API 24 and higher.
    @Override
    public final void run(){
        ExoPlayerActivity exoPlayerActivity;
        switch (this.index) {
            case 0: {
                exoPlayerActivity = this.activity;
                // On API 24 and higher this branch still runs when the controller is null, so a
                // missing player is rebuilt whatever the version.
                if (!exoPlayerActivity.isFinishing() && (Util.SDK_INT <= 23 || exoPlayerActivity.playerController == null)) {
                    exoPlayerActivity.setupPlayer();
                    VisibilityController viewBinding = exoPlayerActivity.visibilityController();
                    if (viewBinding != null) {
                        StyledPlayerView styledPlayerView = viewBinding.getPlayerViewOrNull();
                        if (styledPlayerView != null) {
                            // The view is resumed only after setupPlayer has run; a null binding
                            // or view skips this step.
                            styledPlayerView.onResume();
                        }
                    }
                    return;
                }
                return;
            }
            default:
                exoPlayerActivity = this.activity;
                // Unlike index 0, this branch does not check whether a controller already exists.
                // On API 24 and higher it calls setupPlayer every time the activity is not
                // finishing.
                if (!exoPlayerActivity.isFinishing() && Util.SDK_INT > 23) {
                    exoPlayerActivity.setupPlayer();
                    VisibilityController viewBinding = exoPlayerActivity.visibilityController();
                    if (viewBinding != null) {
                        StyledPlayerView styledPlayerView = viewBinding.getPlayerViewOrNull();
                        if (styledPlayerView != null) {
                            styledPlayerView.onResume();
                        }
                    }
                    return;
                }
        }

    }
}
