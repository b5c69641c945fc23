/*
 * Lets a SeekBar scrub the activity's playback. User drags move the position through
 * updateProgress. If playback was running when the touch began, it is paused for the drag and
 * restarted when the touch ends.
 */
package app.editor;

import android.widget.SeekBar;

import com.dralatro.ve.activity.VideoEditActivity;

public final class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoEditActivity activity;

    /**
     * True when playback was running at touch start; decides whether onStopTrackingTouch restarts
     * it.
     */
    public boolean tracking;

    public PlaybackSeekListener(VideoEditActivity videoEditActivity) {
        super();
        activity = videoEditActivity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getClass();
        // Only user drags seek; progress set from code is not passed to updateProgress.
        if (fromUser) {
            activity.updateProgress(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        tracking = activity.isPlaying();
        if (this.tracking) {
            activity.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        if (tracking) {
            activity.start();
        }
    }
}
