/*
 * Links a range seek bar to InterceptActivity. beginTouch records the touched index in rangeMode
 * and blocks controls. While dragging, rangeSeekBarValuesChanging seeks the preview. On release,
 * rangeSeekBarValuesChanged re-enables controls, seeks and stores the segment range. Both later
 * calls read the rangeMode that beginTouch set.
 */
package app.compress;

import app.ui.binding.InterceptBinding;
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.ui.screen.tool.InterceptActivity;

public final class RangeSeekListener implements RangSeekBarBase.OnRangeSeekBarChangeListener {
    public final InterceptActivity activity;

    public RangeSeekListener(InterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean beginTouch(int index) {
        activity.controlsEnabled = false;
        activity.rangeMode = index;
        // Index 0 only records the mode and returns false. Other indexes return true, except mode
        // 3 while the preview is playing: playback is paused first and false is returned.
        if (index == 0) {
            return false;
        }
        if (((InterceptBinding) activity.getBinding()).previewHori.playbackPreview.isPlaying()) {
            activity.pausePlayback();
            return activity.rangeMode != 3;
        }
        return true;
    }

    @Override
    public void rangeSeekBarValuesChanged(long minvalue, long maxvalue, long type) {
        activity.controlsEnabled = true;
        // A type of -1 only stores the new range, without seeking. Otherwise mode 3 reads type as
        // a position, and mode 1 or 2 seeks to the moved bound and stores the bar's current
        // selection.
        if (type == -1) {
            activity.setSegmentRange(minvalue, maxvalue);
            return;
        }
        int i = activity.rangeMode;
        if (i == 1) {
            activity.seekPreviewTo(minvalue);
            activity.setSegmentRange(((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMinValue(),
                    ((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMaxValue());
            return;
        }
        if (i == 2) {
            activity.seekPreviewTo(maxvalue);
            activity.setSegmentRange(((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMinValue(),
                    ((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMaxValue());
        } else {
            if (i != 3) {
                return;
            }
            activity.seekPreviewTo(type);
        }
    }

    @Override
    public void rangeSeekBarValuesChanging(long time) {
        int i = activity.rangeMode;
        // Modes 1 and 2 also refresh the time labels while dragging, and any mode outside 1 to 3
        // is ignored.
        if (i == 1 || i == 2) {
            activity.seekPreviewTo((int) time);
            activity.updateTimeLabels(((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMinValue(),
                    ((InterceptBinding) activity.getBinding()).extRangeSeekBar.getSelectedMaxValue());
        } else {
            if (i != 3) {
                return;
            }
            activity.seekPreviewTo((int) time);
        }
    }
}
