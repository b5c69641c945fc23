/*
 * Mirrors player events onto the crop activity's controls, sharing the activity's duration field.
 * reset stores the player's duration, which setProgress2 then uses to place the seek bar, and
 * release rewinds the views to zero.
 */
package app.editor.callbacks;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.CropActivity;

import app.audio.PlaybackListener;

/**
 * Playback listener for the Crop Activity.
 * Updates the seek bar, the time labels and the player view as playback
 * events arrive.
 */
public final class CropPlaybackListener extends PlaybackListener {

    public final CropActivity cropActivity;

    public CropPlaybackListener(CropActivity activity) {
        cropActivity = activity;
    }

    @Override
    public final void release() {
        cropActivity.pausePreview();
        cropActivity.getBinding().tvPlayTime.setText(cropActivity.getTime(0));
        cropActivity.getBinding().btnPlay.seekTo(0.0f, 5);
        cropActivity.getBinding().seekBarTime.setProgress(0);
    }

    @Override
    public final boolean isCancelled() {
        cropActivity.onToast(R.string.preview_error);
        return true;
    }

    @Override
    public final void setProgress2(float f) {
        float duration;
        int max;

        duration = cropActivity.duration;
        max = cropActivity.getBinding().seekBarTime.getMax();
        // Position f and duration share a unit. For example, f = 2.5, duration = 10 and max = 100
        // give progress 25, and the label gets getTime(2500).
        cropActivity.getBinding().seekBarTime.setProgress((int) ((f / duration) * max));
        cropActivity.getBinding().tvPlayTime.setText(cropActivity.getTime((int) (f * 1000.0f)));
    }

    @Override
    public final void reset() {
        Runnable seekBarListener = cropActivity.hideRunnable;
        // Removing hideRunnable before re-posting leaves a single queued copy. Posting with 0
        // delay runs it on a later main-loop pass, after initCropView has returned.
        cropActivity.getBinding().rootLayout.removeCallbacks(seekBarListener);
        cropActivity.initCropView();
        cropActivity.getBinding().rootLayout.postDelayed(seekBarListener, 0L);
        cropActivity.duration = cropActivity.getBinding().btnPlay.getDuration();
        // Scaled by 1000 the same way setProgress2 scales positions, so 12.5 becomes 12500. The
        // int cast drops any remaining fraction.
        int totalDuration = (int) (cropActivity.duration * 1000.0f);
        cropActivity.getBinding().tvTotalTime.setText(cropActivity.getTime(totalDuration));
    }
}
