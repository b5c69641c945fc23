/*
 * Turns seek bar progress into a time in seconds, scaled by the activity's pendingAspect, and
 * stores it in seekValue. While the bar is dragged, only the time label changes. Playback pauses
 * when a touch starts, and the player seeks once the touch ends.
 */
package app.compress;

import android.widget.SeekBar;

import com.dralatro.ui.screen.tool.CropVideoActivity;

/** Wires the seek bar to the preview and {@link CropVideoActivity#seekValue}. */
public final class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CropVideoActivity activity;

    public CropSeekBarListener(CropVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Example: progress 50 of max 100 with pendingAspect 20 gives seekValue 10.0, which
            // updateTime receives as 10000.
            activity.seekValue = progress * 1.0f / activity.getBinding().timeSeekBar.getMax() * activity.pendingAspect;
            activity.updateTime((int) (activity.seekValue * 1000.0f));
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
        if (activity.getBinding().mediaPlayer.isPlaying()) activity.pausePlayback();
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is recomputed from the final progress, so the seek lands where the touch
        // ended.
        activity.seekValue = seekBar.getProgress() * 1.0f / seekBar.getMax() * activity.pendingAspect;
        activity.getBinding().mediaPlayer.seekTo(activity.seekValue, 5);
    }
}
