/*
 * Maps a RangeSeekBar's left value to a transition duration for DubbingFragment. During a user
 * drag, each change computes the duration, shows it in tvTransitionDuration and stores it on the
 * fragment. When touch stops, the stored value goes to editPreviewHandler with applyToAll.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import transition.DubbingFragment;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class RangeTextListener implements OnRangeChangedListener {

    public final DubbingFragment transitionFragment;

    public RangeTextListener(DubbingFragment editFragment) {
        this.transitionFragment = editFragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        if (isFromUser) {
            float min = transitionFragment.minDuration;
            float max = transitionFragment.maxDuration;
            // The slider fraction scales maxDuration and minDuration is added as an offset, so the
            // result runs from min up to min + max. For example, min 0.5, max 2, bar max 100 and
            // left 50 give 0.5·2 + 0.5 = 1.5.
            double delta = (leftValue / (rangeSeekBar.getMax() + 0.0f)) * max + min;

            // The label view is optional, and the duration is still stored when it is null.
            if (transitionFragment.tvTransitionDuration != null)
                transitionFragment.tvTransitionDuration.setText(transitionFragment.getString(R.string.long_s, transitionFragment.durationFormat.format(delta)));

            transitionFragment.transitionDuration = (float) delta;
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isFromUser) {

    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isFromUser) {
        // This runs on every touch stop and sends the last duration stored while dragging.
        transitionFragment.editPreviewHandler.onTransitionDurationChanged(transitionFragment.transitionDuration, transitionFragment.applyToAll);
    }
}
