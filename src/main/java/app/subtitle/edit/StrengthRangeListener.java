/*
 * Maps user drags on the host's strength bar to defaultValue, a fraction of the bar's maximum,
 * shows the integer position and throttles updates through the host's updateHandler. Releasing the
 * bar always sends one final update. Changes not from the user are ignored.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import android.os.Handler;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;


public final class StrengthRangeListener implements OnRangeChangedListener {

    public float lastPosition;
    public final LookupFilterFragment host;

    public StrengthRangeListener(LookupFilterFragment host) {
        this.host = host;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float left, float right, boolean isFromUser) {
        if (!isFromUser) {
            return;
        }
        LookupFilterFragment host = this.host;
        RangeSeekBar strengthBar = host.strengthBar;
        Handler updateHandler = host.updateHandler;
        int updateWhat = host.updateWhat;
        // Adding 0.0f forces float division, e.g. left 25 on a max of 100 gives 0.25.
        host.defaultValue = left / (strengthBar.getMax() + 0.0f);
        host.seekbarText.setText(String.valueOf((int) left));
        host.changed = true;
        updateHandler.removeMessages(updateWhat);
        // Large jumps update at once, small steps are delayed
        if (Math.abs(this.lastPosition - left) > 8.0f) {
            updateHandler.sendEmptyMessage(updateWhat);
            this.lastPosition = left;
        } else {
            updateHandler.sendEmptyMessageDelayed(updateWhat, 100L);
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        Handler updateHandler = this.host.updateHandler;
        int updateWhat = this.host.updateWhat;
        updateHandler.removeMessages(updateWhat);
        this.host.updateHandler.sendEmptyMessage(updateWhat);
    }
}
