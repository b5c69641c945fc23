/*
 * Handles clicks on the crop screen's buttons, with the action code fixed when each listener is
 * built: 0 goes back, 1 toggles playback, and any other value confirms the crop.
 */
package app.compress;

import android.view.View;

import app.ui.binding.CropLayoutBinding;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.screen.tool.CropVideoActivity;

public final class CropButtonListener implements View.OnClickListener {

    public final int action;
    public final CropVideoActivity activity;

    public CropButtonListener(CropVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            CropVideoActivity.Launcher launcher = CropVideoActivity.Launcher;
            this.activity.onBackPressed();
            return;
        } else {
            if (i == 1) {
                CropVideoActivity.Launcher launcher2 = CropVideoActivity.Launcher;
                boolean playing = ((CropLayoutBinding) this.activity.getBinding()).mediaPlayer.isPlaying();
                // The player's own isPlaying state picks the branch, so repeated clicks alternate
                // between pausing and resuming without a separate flag here.
                if (playing) {
                    ((CropLayoutBinding) this.activity.getBinding()).mediaPlayer.pause();
                    // On pause the activity's pausePlayback runs after the player stops, while the
                    // resume branch below sets the pause drawable on the play button itself.
                    this.activity.pausePlayback();
                } else {
                    ((CropLayoutBinding) this.activity.getBinding()).mediaPlayer.seekTo(this.activity.seekValue, 5);
                    ((CropLayoutBinding) this.activity.getBinding()).mediaPlayer.start();
                    ((CropLayoutBinding) this.activity.getBinding()).mediaPlayer.prepareEnhance();
                    ((CropLayoutBinding) this.activity.getBinding()).playButton.setImageResource(R.drawable.btn_edit_pause);
                }
                // Resuming first seeks to the activity's saved seekValue, so playback continues
                // from the last stored position; seekValue is zeroed in
                // CropPlayerCallback.release, which makes the next resume start from the
                // beginning.
                return;
            } else {
                CropVideoActivity.Launcher launcher3 = CropVideoActivity.Launcher;
                // Every action code other than 0 and 1 lands here, negative values included.
                this.activity.confirmCrop();
                return;
            }
        }
    }
}
