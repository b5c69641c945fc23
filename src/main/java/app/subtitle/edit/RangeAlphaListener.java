/*
 * Turns the left value of a RangeSeekBar into watermark opacity for WatermarkFragment. Every
 * change stores the alpha on the fragment, but only changes made by the user apply it to the drag
 * view and set hasChanges. Touch start and stop are ignored.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class RangeAlphaListener implements OnRangeChangedListener {

    public final WatermarkFragment watermarkFragment;

    public RangeAlphaListener(WatermarkFragment watermarkFragment) {
        this.watermarkFragment = watermarkFragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // The value is divided by the bar's maximum, so a left value of 40 on a bar with maximum
        // 100 gives an alpha of 0.4.
        float alpha = leftValue / (rangeSeekBar.getMax() + 0.0f);
        watermarkFragment.alpha = alpha;
        // Changes made by code update the stored alpha only, and leave the view and hasChanges as
        // they are.
        if (isFromUser && watermarkFragment.dragView != null) {
            watermarkFragment.dragView.setAlpha(alpha);
            watermarkFragment.hasChanges = true;
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isFromUser) {

    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isFromUser) {

    }
}
