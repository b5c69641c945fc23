/*
 * Turns ruler seekbar events into a playback speed on the fragment: every event converts the ruler
 * value to originalSpeed and refreshes its text, and move and end events also pass the speed to
 * changeListener.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.ui.RulerSeekbar;

public final class SeekListener
implements RulerSeekbar.OnSeekListener {
    public final SpeedFragment host;

    public SeekListener(SpeedFragment speedFragment) {
        this.host = speedFragment;
    }

    @Override
    public final void onSeek(float f, int n) {
        SpeedFragment speedFragment = this.host;
        speedFragment.originalSpeed = SpeedFragment.progressToSpeed(f, n);
        speedFragment.updateSpeedText();
        SpeedChangeListener listener = speedFragment.changeListener;
        if (listener != null) {
            // Passes false while dragging; onSeekEnd passes true for the final value.
            listener.setProgress3(speedFragment.originalSpeed, false);
        }
    }

    @Override
    public final void onSeekEnd(float f, int n) {
        SpeedFragment speedFragment = this.host;
        speedFragment.originalSpeed = SpeedFragment.progressToSpeed(f, n);
        speedFragment.updateSpeedText();
        SpeedChangeListener listener = speedFragment.changeListener;
        if (listener != null) {
            listener.setProgress3(speedFragment.originalSpeed, true);
        }
    }

    @Override
    public final void onSeekStart(float f, int n) {
        SpeedFragment speedFragment = this.host;
        speedFragment.originalSpeed = SpeedFragment.progressToSpeed(f, n);
        // The start of a drag only updates the shown speed and does not notify the listener.
        speedFragment.updateSpeedText();
    }
}
