/*
 * Keeps the trim screen's range seek bar, time labels and thumbnail strip in step with the preview
 * player by reacting to its playback events. reset rebuilds the segment list from the newest
 * history entry, sizes the seek bar, and writes the chosen range back into videoOb. setProgress2
 * then reads videoOb.nStart/nEnd and operationType to keep playback inside a kept range (type 1)
 * or to jump over a removed range (type 2). release rewinds the player and isCancelled reports a
 * preview error; all state is held by the activity given to the constructor.
 */
package app.compress;

import android.content.Context;

import app.audio.PlaybackListener;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;

import java.util.ArrayList;

public final class TrimPanelCallback extends PlaybackListener {

    public final InterceptActivity activity;

    public TrimPanelCallback(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void release() {
        InterceptActivity activity = this.activity;
        activity.getBinding3().previewHori.seekToTime(0.0f, 5);
        activity.getBinding3().btnPlay.setImageResource(R.drawable.btn_edit_play);
        // The bar returns to the selected range's start, not to zero, even though the preview is
        // rewound to 0.
        activity.getBinding3().extRangeSeekBar.setProgress(activity.getBinding3().extRangeSeekBar.getSelectedMinValue());
    }

    @Override
    public final boolean isCancelled() {
        SysAlertDialog.cancelLoadingDialog();
        Context context = this.activity;
        SysAlertDialog.showAlertDialog(context, "", context.getString(R.string.preview_error), context.getString(R.string.sure), null, null, null);
        return false;
    }

    @Override
    public final void setProgress2(float second) {
        // Converted to milliseconds so it can be compared with the seek bar's values; the 50 ms
        // margins below absorb callback timing jitter.
        int timeMs = Utils.s2ms(second);
        InterceptActivity activity = this.activity;
        activity.getBinding3().extRangeSeekBar.setProgress(timeMs);
        if (activity.operationType == 1) {
            // In keep mode, playback more than 50 ms before the range start jumps to nStart; with
            // nStart 2 s the threshold is 1950 ms.
            if (timeMs < Utils.s2ms(activity.videoOb.nStart) - 50) {
                activity.getBinding3().previewHori.seekToTime(activity.videoOb.nStart, 5);
            }
            // Within 50 ms of nEnd, playback rewinds, the bar goes back to 0, rangeMode is cleared
            // and playback pauses.
            if (timeMs >= Utils.s2ms(activity.videoOb.nEnd) - 50) {
                activity.getBinding3().previewHori.seekToTime(0.0f, 5);
                activity.getBinding3().extRangeSeekBar.setProgress(Utils.s2ms(0.0f));
                activity.rangeMode = 0;
                activity.pausePlayback();
            }
        } else if (activity.operationType == 2) {
            // In remove mode, a position strictly inside the removed range is skipped; with nStart
            // 2 s and nEnd 5 s, 3000 ms qualifies but 4960 ms does not.
            if (timeMs > Utils.s2ms(activity.videoOb.nStart) && timeMs < Utils.s2ms(activity.videoOb.nEnd) - 50) {
                // The removed range reaches the end of the video, so playback restarts from the beginning
                if (Math.abs(activity.videoOb.nEnd - activity.getBinding().previewHori.getDuration()) < 0.05) {
                    activity.getBinding3().previewHori.seekToTime(0.0f, 5);
                    activity.getBinding3().extRangeSeekBar.setProgress(0L);
                    activity.rangeMode = 0;
                    activity.pausePlayback();
                } else {
                    // Jumps past the removed range and moves the bar there too.
                    activity.getBinding3().previewHori.seekToTime(activity.videoOb.nEnd, 5);
                    activity.getBinding3().extRangeSeekBar.setProgress(Utils.s2ms(activity.videoOb.nEnd));
                }
            }
            // Reaching the end of the whole media rewinds and pauses, whatever the range.
            if (timeMs >= Utils.s2ms(activity.media.getDuration()) - 50) {
                activity.getBinding3().previewHori.seekToTime(0.0f, 5);
                activity.getBinding3().extRangeSeekBar.setProgress(Utils.s2ms(0.0f));
                activity.rangeMode = 0;
                activity.pausePlayback();
            }
        }
    }

    @Override
    public final void reset() {
        SysAlertDialog.cancelLoadingDialog();
        final InterceptActivity activity = this.activity;
        VideoOb videoOb = activity.videoOb;
        ArrayList<ArrayList<Float>> history = (ArrayList) activity.history;
        if (videoOb != null) {
            activity.totalDurationSec = 0.0f;
            // The newest history entry holds start/end pairs in seconds, read backwards; [0, 2, 5,
            // 9] gives (9-5)+(2-0) = 6 s. An even count is needed, and history must not be empty.
            ArrayList<Float> scene = history.get(history.size() - 1);
            for (int j = scene.size() - 1; j >= 0; j -= 2) {
                activity.totalDurationSec += scene.get(j) - scene.get(j - 1);
            }
            activity.getBinding3().tvInterceptFrontTime.setText(activity.getTime(0));
            activity.getBinding3().tvInterceptBehindTime.setText(activity.getTime(Utils.s2ms(activity.totalDurationSec)));
            activity.getBinding3().tvRemainDuration.setText(activity.getTime(Utils.s2ms(activity.totalDurationSec)));
            // The bar works in played time, so 6 s at speed 2 becomes 3000 ms.
            int progress = Utils.s2ms(activity.totalDurationSec / activity.media.getSpeed());
            activity.getBinding3().extRangeSeekBar.setDuration(progress);
            if (activity.operationType == 2) {
                // Remove mode starts with a 1 s selection at the middle, 1500 to 2500 ms for 3000
                // ms; otherwise the whole length is selected.
                activity.getBinding3().extRangeSeekBar.setSeekBarRangeValues(progress / 2, progress / 2 + 1000);
            } else {
                activity.getBinding3().extRangeSeekBar.setSeekBarRangeValues(0L, progress);
            }
            activity.getBinding3().extRangeSeekBar.setProgress(0L);
        }

        VirtualVideo virtualVideo = new VirtualVideo();
        ArrayList<Float> scene = history.get(history.size() - 1);
        // Each start/end pair becomes its own scene cut from the same media.
        for (int k = 0; k < scene.size(); k += 2) {
            MediaObject o = new MediaObject(activity.media);
            o.setTimeRange(scene.get(k), scene.get(k + 1));
            Scene scene1 = new Scene();
            scene1.addMedia(o);
            virtualVideo.addScene(scene1);
        }
        // Adding 0.0f forces floating-point division for the aspect ratio.
        float ratio = (activity.getBinding3().previewHori.getVideoWidth() + 0.0f) / activity.getBinding3().previewHori.getVideoHeight();
        // The strip is recycled before it receives the new video.
        activity.getBinding3().splitVideoView.recycle();
        activity.getBinding3().splitVideoView.setVirtualVideo(ratio, virtualVideo);
        activity.getBinding3().splitVideoView.setStartThumb();

        if (videoOb != null) {
            // The selection is stored in seconds; TStart/TEnd are the same values shifted by
            // startOffset.
            activity.videoOb.nEnd = Utils.ms2s(activity.getBinding3().extRangeSeekBar.getSelectedMaxValue());
            activity.videoOb.nStart = Utils.ms2s(activity.getBinding3().extRangeSeekBar.getSelectedMinValue());
            activity.videoOb.TEnd = Utils.ms2s(activity.getBinding3().extRangeSeekBar.getSelectedMaxValue()) + activity.startOffset;
            activity.videoOb.TStart = Utils.ms2s(activity.getBinding3().extRangeSeekBar.getSelectedMinValue()) + activity.startOffset;
        }

        activity.getBinding3().previewHori.seekToTime(0.25f, 5);
    }

}
