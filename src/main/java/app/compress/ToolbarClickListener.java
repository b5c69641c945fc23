/*
 * Handles toolbar taps in an InterceptActivity, with actionId picking the action: 0 goes back, 1
 * pauses and starts export, 2 moves a range edge back by minDuration, and any other value moves it
 * forward. rangeMode chooses the edge, 1 for the start and 2 for the end; after a move the preview
 * seeks to the new edge and the activity's segment range is set from the seek bar's selected
 * values.
 */
package app.compress;

import android.view.View;

import app.ui.binding.InterceptBinding;

import com.dralatro.ui.screen.tool.InterceptActivity;

public final class ToolbarClickListener implements View.OnClickListener
{
    /**
     * Fixed per listener instance, so one class can serve several toolbar buttons.
     */
    public final int actionId;
    public final InterceptActivity activity;

    public ToolbarClickListener(InterceptActivity activity, int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        final int actionId = this.actionId;
        final InterceptActivity activity = this.activity;

        switch (actionId) {
            case 0: {
                int modeNone = InterceptActivity.MODE_NONE;
                activity.onBackPressed();
                return;
            }

            case 1: {
                int modeNone = InterceptActivity.MODE_NONE;
                activity.pausePlayback();
                activity.prepareExport(0);
                return;
            }

            case 2: {
                // Moves the range edge chosen by rangeMode back by one step
                int modeNone = InterceptActivity.MODE_NONE;
                InterceptBinding viewBinding = activity.getBinding();
                // Current selected start of the range, truncated to int.
                int mode = ((int) ((InterceptBinding) viewBinding).extRangeSeekBar.getSelectedMinValue());
                int step = activity.minDuration;

                int rangeMode = activity.rangeMode;
                int target;

                if (rangeMode == 1)
                {
                    // The start can't go below 0: with start 3000 and step 1000 it becomes 2000,
                    // with start 500 it becomes 0.
                    target = Math.max(mode - step, 0);
                    ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.setMin(target);
                } else if (rangeMode == 2)
                {
                    // The end can't pass the start: start 2000, end 2500, step 1000 gives
                    // max(2000, 1500) = 2000.
                    target = (int) Math.max(mode, ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMaxValue() - step);
                    ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.setMax(target);
                } else
                {
                    // -1 marks any other rangeMode, so nothing is moved or seeked.
                    target = -1;
                }

                if (target != -1)
                {
                    activity.seekPreviewTo(target);
                    activity.setSegmentRange(((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMinValue(), ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMaxValue());
                }
                return;
            }

            default: {
                // Moves the range edge chosen by rangeMode forward by one step
                int modeNone = InterceptActivity.MODE_NONE;
                InterceptBinding viewBinding = activity.getBinding();
                int mode = ((int) ((InterceptBinding) viewBinding).extRangeSeekBar.getSelectedMinValue());
                int step = activity.minDuration;

                int rangeMode = activity.rangeMode;
                int target;

                if (rangeMode == 1)
                {
                    // The start can't pass the end: start 2000, end 2500, step 1000 gives
                    // min(3000, 2500) = 2500.
                    target = (int) Math.min(Math.max(mode + step, 0), ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMaxValue());
                    ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.setMin(target);
                } else if (rangeMode == 2)
                {
                    // The end is capped at totalDurationMs and kept at or after the start: end
                    // 9500, step 1000, total 10000 gives 10000.
                    target = Math.max(mode, Math.min((int) (((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMaxValue() + step), activity.totalDurationMs));
                    ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.setMax(target);
                } else
                {
                    target = -1;
                }

                if (target != -1)
                {
                    // Seeking first shows the frame at the moved edge; then both selected values
                    // are passed on as the new range.
                    activity.seekPreviewTo(target);
                    activity.setSegmentRange(((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMinValue(), ((InterceptBinding) activity.getBinding3()).extRangeSeekBar.getSelectedMaxValue());

                }
            }
        }
    }
}
