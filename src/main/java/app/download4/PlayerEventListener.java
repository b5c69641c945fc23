/*
 * Passes ExoPlayer callbacks on to an ExoPlayerActivity. State changes go to the activity's
 * visibility controller as the playback state, and errors either restart playback or show a toast.
 * Both state callbacks forward the same integer, so the controller can see one state change twice
 * when the player reports it through both.
 */
package app.download4;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.ExoPlayerActivity;

import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity.VisibilityController;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;

import app.connectivity.UiHelpersKt;

/**
 * Forwards player events to the activity's visibility controller. Every event is dropped while
 * visibilityController returns null.
 */
public final class PlayerEventListener implements Player.Listener {
    public final ExoPlayerActivity activity;

    public PlayerEventListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        VisibilityController listener = this.activity.visibilityController();
        if (listener != null) {
            listener.updateVisibility(playbackState);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackError) {
        VisibilityController listener = this.activity.visibilityController();
        if (listener != null) {
            ExoPlayerActivity exoPlayerActivity = this.activity;
            // Only this error code starts the search through the causes; any other code goes
            // straight to the toast.
            if (playbackError.errorCode == 1002) {
                // playback fell behind the live window: seek to the default position and prepare again
                Throwable cause = playbackError.getCause();
                // The cause chain is walked to its end, so a BehindLiveWindowException nested at
                // any depth is found; if none is found, the loop ends and the toast is shown.
                while (cause != null) {
                    if (cause instanceof BehindLiveWindowException) {
                        ExoPlayer player = exoPlayerActivity.playerController;
                        if (player != null) {
                            // Each step reads playerController again and skips the call when it is
                            // null; even with no player, the method returns without a toast.
                            player.seekToDefaultPosition();
                        }
                        ExoPlayer player2 = exoPlayerActivity.playerController;
                        if (player2 != null) {
                            player2.prepare();
                        }
                        return;
                    }
                    cause = cause.getCause();
                }
            }
            UiHelpersKt.showToastRes(exoPlayerActivity, R.string.sorry_somethin_went_wrong_ptal);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        VisibilityController listener = this.activity.visibilityController();
        if (listener != null) {
            listener.updateVisibility(i);
        }
    }
}
