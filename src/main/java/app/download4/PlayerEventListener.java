package app.download4;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.ExoPlayerActivity;

import app.connectivity.HsdpListeners.UiHelpersKt;
import app.player2.PlaybackController;
import app.player2.PlaybackError;
import app.player2.PlayerListener;
import playback.LiveWindowException;

/**
 * Forwards player events to the activity's listener. Every event is dropped while getListener
 * returns null.
 */
public final class PlayerEventListener implements PlayerListener {
    public final ExoPlayerActivity activity;

    public PlayerEventListener(ExoPlayerActivity exoPlayerActivity) {
        this.activity = exoPlayerActivity;
    }

    @Override // app.player2.PlayerListener
    public final void onPlayerStateChanged(boolean z, int i) {
        PlaybackListener listener = this.activity.getListener();
        if (listener != null) {
            listener.handleState(i);
        }
    }

    @Override // app.player2.PlayerListener
    public final void onPlayerError(PlaybackError playbackError) {
        PlaybackListener listener = this.activity.getListener();
        if (listener != null) {
            ExoPlayerActivity exoPlayerActivity = listener.activity;
            if (playbackError.errorCode == 1002) {
                // playback fell behind the live window: seek to the default position and prepare again
                Throwable cause = playbackError.getCause();
                // Walks the whole cause chain, so a LiveWindowException wrapped at any depth still
                // triggers recovery.
                while (cause != null) {
                    if (cause instanceof LiveWindowException) {
                        PlaybackController player = exoPlayerActivity.player;
                        if (player != null) {
                            // -9223372036854775807 is Long.MIN_VALUE + 1.
                            player.seekTo(false, -9223372036854775807L, player.getCurrentIndex(), 4);
                        }
                        PlaybackController player2 = exoPlayerActivity.player;
                        if (player2 != null) {
                            player2.prepare();
                        }
                        // Returns after recovery even when player is null, so no error toast is
                        // shown.
                        return;
                    }
                    cause = cause.getCause();
                }
            }
            // Reached for any other error code, or when no LiveWindowException is found in the
            // chain.
            UiHelpersKt.showToastRes(exoPlayerActivity, R.string.sorry_somethin_went_wrong_ptal);
        }
    }

    @Override // app.player2.PlayerListener
    public final void onPlaybackStateChanged(int i) {
        PlaybackListener listener = this.activity.getListener();
        if (listener != null) {
            listener.handleState(i);
        }
    }
}
