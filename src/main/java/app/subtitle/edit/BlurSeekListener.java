/*
 * Listens to the background blur seek bar. While the thumb moves, the left value is stored on the
 * fragment as a fraction and applied at once through applyAlpha when the user drags it. When the
 * drag ends, the fragment's mode is set to 3, and the request parameters get color -1 and the blur
 * taken from the bar.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class BlurSeekListener implements OnRangeChangedListener {
    public final BackgroundFragment presenter;

    public BlurSeekListener(BackgroundFragment backgroundFragment) {
        this.presenter = backgroundFragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        // The seek bar reports 0 to 100 and the blur is kept as a fraction, so 50 becomes 0.5.
        float f3 = leftValue / 100.0f;
        BackgroundFragment backgroundFragment = this.presenter;
        backgroundFragment.paramData = f3;
        // Only changes the user makes are applied at once; other updates just record the value.
        if (isFromUser) {
            backgroundFragment.applyAlpha(f3);
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        BackgroundFragment backgroundFragment = this.presenter;
        backgroundFragment.mode = 3;
        // Reads the bar again instead of reusing the last change event, so a left progress of 75
        // stores 0.75.
        backgroundFragment.paramData = rangeSeekBar.getProgressLeft() / 100.0f;
        ExtSceneParam extSceneParam = backgroundFragment.requestText;
        // getClass() throws NullPointerException if requestText is null, before either setter
        // runs.
        extSceneParam.getClass();
        extSceneParam.setColor(-1);
        ExtSceneParam extSceneParam2 = backgroundFragment.requestText;
        extSceneParam2.getClass();
        extSceneParam2.setBgBlur(backgroundFragment.paramData);
    }
}
