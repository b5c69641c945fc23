/*
 * Turns the left thumb of a range seek bar into a playback speed when the user lets go; the other
 * range callbacks do nothing.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public class IncBottomBinding implements OnRangeChangedListener {
    public final KadianPreviewFragment fragment;

    public IncBottomBinding(KadianPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        int newValue = (int) rangeSeekBar.getProgressLeft();
        // Keep the speed above zero at the right end of the bar
        if (newValue == this.fragment.seekBar.getMax()) {
            newValue = (int) (this.fragment.seekBar.getMax() - 2.0f);
        }
        // Speed falls linearly as the thumb moves right: with a max of 100, a value of 25 gives
        // 0.75 and a value of 0 gives 1.0.
        float newSpeedValue = 1.0f - (newValue / (this.fragment.seekBar.getMax() + 0.0f));
        KadianPreviewFragment kadianPreviewFragment = this.fragment;
        // The speed is applied only when it differs, so releasing at the same place does nothing.
        if (kadianPreviewFragment.speed != newSpeedValue) {
            kadianPreviewFragment.speed = newSpeedValue;
            kadianPreviewFragment.applySpeed(newSpeedValue);
        }
    }
}
