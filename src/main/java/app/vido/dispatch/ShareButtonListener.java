package app.vido.dispatch;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.ButtonStyler;
import app.player2.PlaybackController;
import app.player2.PreviewPlayer;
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
                activity.autoPlay ^= true;
                AppCompatImageView playImage = ((ShareBinding) activity.getBinding3()).playImage;
                ButtonStyler.gone(playImage, !activity.autoPlay);
                if (activity.autoPlay) {
                    PreviewPlayer player = activity.player;
                    // Playback state 4: the preview has reached its end, so restart it.
                    if (player != null && player.getPlaybackState() == 4) {
                        PlaybackController controller = activity.player;
                        if (controller != null) {
                            // The seek comes before setAutoPlay below, so a finished preview plays
                            // again from position 0.
                            controller.seekTo(5, 0L);
                        }
                    }
                }
                PreviewPlayer player = activity.player;
                if (player != null) {
                    // Runs on both toggles, pushing the new flag to the player whether it went on
                    // or off.
                    player.setAutoPlay(activity.autoPlay);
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
