/*
 * Maps seek-bar movement in the crop, rotate and mirror screen onto playback time, storing the
 * result in the activity's seekTime. Touching the bar pauses playback, dragging updates the time
 * label and player, and releasing seeks once more from the final bar position.
 */
package app.editor;

import android.widget.SeekBar;

import com.dralatro.ve.activity.CropRotateMirrorActivity;

public final class CropSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CropRotateMirrorActivity activity;

    public CropSeekBarListener(CropRotateMirrorActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        seekBar.getClass();
        // Progress set from code, not by the user, is ignored, so playback updates don't trigger
        // seeks.
        if (fromUser) {
            CropRotateMirrorActivity activity = this.activity;
            // Scales progress to seconds, e.g. max 100, progress 25, duration 8 gives 2.0 s, so
            // the value passed on below is 2000 ms.
            float progress = (i * 1.0f / activity.getBinding().seekBarTime.getMax()) * activity.duration;
            activity.seekTime = progress;
            int i2 = (int) (progress * 1000.0f);
            activity.getBinding().tvPlayTime.setText(activity.getTime(i2));
            // The player seeks in seconds, so the millisecond value is divided back by 1000.
            activity.getBinding().vvMediaPlayer.seekTo(i2 / 1000.0f, 5);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        CropRotateMirrorActivity activity = this.activity;
        if (activity.isPlaying()) {
            activity.pause();
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        float progress = seekBar.getProgress() * 1.0f;
        float max = seekBar.getMax();
        CropRotateMirrorActivity activity = this.activity;
        // Recomputed from the bar's final progress instead of relying on the last drag callback.
        activity.seekTime = (progress / max) * activity.duration;
        activity.getBinding().vvMediaPlayer.seekTo(activity.seekTime, 5);
    }
}
