package app.vido.dispatch;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ButtonStyler;
import com.google.android.exoplayer2.ExoPlayer;
import app.ui.binding.ShareBinding;

import com.dralatro.ui.screen.share.ShareActivity;

/**
 * Click handler for ShareActivity: action 0 toggles playback of the preview,
 * any other action goes back.
 */
public final class ShareButtonListener implements View.OnClickListener {
    public final int actionId;
    public final ShareActivity activity;

    public ShareButtonListener(ShareActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: { // play/pause toggle
                // Flips the flag first so the checks below see the new state.
                activity.setAutoPlay(!activity.getAutoPlay());
                AppCompatImageView playImage = ((ShareBinding) activity.getBinding()).playImage;
                // The play button hides while the preview plays and shows while it is paused.
                ButtonStyler.gone(playImage, activity.getAutoPlay());
                if (activity.getAutoPlay()) {
                    ExoPlayer player = activity.getPlayer();
                    // Playback state 4: the preview has reached its end, so restart it.
                    if (player != null && player.getPlaybackState() == 4) {
                        ExoPlayer controller = activity.getPlayer();
                        if (controller != null) {
                            // The seek comes before setAutoPlay below, so a finished preview plays
                            // again from position 0.
                            controller.seekTo(0L);
                        }
                    }
                }
                ExoPlayer player = activity.getPlayer();
                if (player != null) {
                    // Runs on both toggles, pushing the new flag to the player whether it went on
                    // or off.
                    player.setPlayWhenReady(activity.getAutoPlay());
                }
                return;
            }

            // Every action id other than 0 goes back.
            default: // back
                activity.onBackPressed();
                return;
        }
    }
}
