/*
 * Keeps a VideoCompressActivity's preview controls in step with playback events: reset sizes the
 * seek bar and total-time label to the preview duration, setProgress2 moves the seek bar and
 * play-time label to the current position, and release rewinds the preview and pauses. The seek
 * bar's max and progress both use the millisecond count from Utils.s2ms, so reset should run
 * before progress updates for the bar to scale correctly.
 */
package app.compress;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.audio.PlaybackListener;

import com.core.VirtualVideoView;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ui.screen.tool.VideoCompressActivity;

public final class CompressProgressCallback extends PlaybackListener {

    public final VideoCompressActivity activity;

    public CompressProgressCallback(VideoCompressActivity videoCompressActivity) {
        this.activity = videoCompressActivity;
    }

    @Override
    public final void release() {
        VideoCompressActivity videoCompressActivity = activity;
        VirtualVideoView virtualVideoView = videoCompressActivity.previewView;
        if (virtualVideoView != null) {
            // Seeking to zero before pausing leaves the preview at its beginning for the next
            // play.
            virtualVideoView.seekToTime(0.0f, 5);
        }
        videoCompressActivity.pausePlayback();
    }

    @Override
    public final void setProgress2(float time) {
        int milliseconds = Utils.s2ms(time);
        int ZERO = VideoCompressActivity.ZERO;
        VideoCompressActivity videoCompressActivity = activity;
        ProgressBar progressBar = videoCompressActivity.timeSeekBar;
        // Unlike reset, this path requires timeSeekBar and playTimeText to be present; getClass()
        // throws on null.
        progressBar.getClass();
        progressBar.setProgress(milliseconds);
        TextView textView = videoCompressActivity.playTimeText;
        textView.getClass();
        String stringForTime = DateTimeUtils.stringForMillisecondTime(milliseconds, true, true);
        stringForTime.getClass();
        textView.setText(stringForTime);
    }

    @Override
    public final void reset() {
        SysAlertDialog.cancelLoadingDialog();
        VideoCompressActivity videoCompressActivity = activity;
        VirtualVideoView virtualVideoView = videoCompressActivity.previewView;
        // With no preview view the duration is taken as 0, which gives a zero-length bar and
        // label.
        int i = Utils.s2ms(virtualVideoView != null ? virtualVideoView.getDuration() : 0.0f);
        videoCompressActivity.unusedCounter = i;
        TextView textView = videoCompressActivity.totalTimeText;
        if (textView != null) {
            String stringForTime = DateTimeUtils.stringForMillisecondTime(i, true, true);
            stringForTime.getClass();
            textView.setText(stringForTime);
        }
        ProgressBar progressBar = videoCompressActivity.timeSeekBar;
        if (progressBar != null) {
            progressBar.setMax(videoCompressActivity.unusedCounter);
        }
    }
}
