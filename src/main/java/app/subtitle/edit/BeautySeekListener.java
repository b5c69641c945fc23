/*
 * Turns user drags on a range seek bar into one of four beauty settings on the fragment, picked by
 * the fragment's selected tab, and delays the fragment's refresh runnable through its handler.
 * While dragging, the refresh is pushed back to 100 ms later each time the left value strays more
 * than 5 units from the last recorded value. Releasing the bar drops any pending refresh and posts
 * it again without the delay.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import android.os.Handler;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class BeautySeekListener implements OnRangeChangedListener {
    public int lastValue;
    public final BeautyFragment holder;

    public BeautySeekListener(BeautyFragment beautyFragment) {
        this.holder = beautyFragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        if (isFromUser) {
            // The left value becomes a fraction of the bar's maximum, e.g. 50 on a maximum of 100
            // gives 0.5.
            float max = leftValue / (rangeSeekBar.getMax() + 0.0f);
            BeautyFragment beautyFragment = this.holder;
            // Tab values outside 1 to 4 change no setting but can still reschedule the refresh
            // below.
            int i = beautyFragment.selectedTab;
            Runnable delayedViewUpdater = beautyFragment.resetRunnable;
            Handler handler = beautyFragment.handler;
            if (i == 1) {
                beautyFragment.beautyLevel = max;
            } else if (i == 2) {
                beautyFragment.whitening = max;
            } else if (i == 3) {
                beautyFragment.ruddy = max;
            } else if (i == 4) {
                // This setting is shifted down by 0.5, so the fraction 0.5 is stored as 0.
                beautyFragment.beautyDetail = max - 0.5f;
            }
            // Only reschedule the update once the value has moved noticeably.
            if (Math.abs(this.lastValue - leftValue) > 5.0f) {
                // The cast truncates, so a value of 12.7 is recorded as 12 for the next
                // comparison.
                this.lastValue = (int) leftValue;
                // Removing first keeps a single queued copy of the runnable instead of one per
                // drag step.
                handler.removeCallbacks(delayedViewUpdater);
                handler.postDelayed(delayedViewUpdater, 100L);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        BeautyFragment beautyFragment = this.holder;
        Handler handler = beautyFragment.handler;
        Runnable delayedViewUpdater = beautyFragment.resetRunnable;
        handler.removeCallbacks(delayedViewUpdater);
        beautyFragment.handler.post(delayedViewUpdater);
    }
}
