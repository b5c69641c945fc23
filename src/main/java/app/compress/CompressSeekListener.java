/*
 * Drives preview seeking from a seek bar. Both user drags and the end of a touch go through
 * previewVideo, which moves the preview player, timeSeekBar and the playTimeText label to one
 * clamped position.
 */
package app.compress;

import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.core.VirtualVideoView;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

public final class CompressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCompressActivity activity;

    public CompressSeekListener(VideoCompressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
        // Only changes made by the user are handled, so progress set from code is skipped here.
        if (changed) {
            previewVideo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        previewVideo(seekBar.getProgress());
    }

    // Clamps the position to the video duration, seeks the player and updates progress and time label
    private void previewVideo(int progress) {
        // For example, -50 becomes 0, and 9000 becomes 8000 when unusedCounter is 8000.
        int min = Math.min(activity.unusedCounter, Math.max(0, progress));
        VirtualVideoView videoView = activity.previewView;
        if (videoView != null) {
            videoView.seekTo(Utils.ms2s(min), 5);
        }
        ProgressBar progressBar = activity.timeSeekBar;
        progressBar.setProgress(min);
        TextView currentTimeView = activity.playTimeText;
        currentTimeView.setText(DateTimeUtils.stringForMillisecondTime(min, true, true));
    }
}
