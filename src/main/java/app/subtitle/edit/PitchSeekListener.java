/*
 * Turns pitch bar movement into a customPitch value on the panel and runs the panel's pitchTask on
 * its main handler. During a drag the task is held back until 200 ms pass with no new change, and
 * releasing the thumb runs it at once.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;

import android.os.Handler;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

import app.tasks.TaskRunnable;

public final class PitchSeekListener implements OnRangeChangedListener {

	public final MusicEffectFragment panel;

	public PitchSeekListener(MusicEffectFragment panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void onRangeChanged(RangeSeekBar bar, float vLeft, float vRight, boolean isFromUser) {
		if(isFromUser) {
			RangeSeekBar seekBar = panel.pitchSeekBar;
			TaskRunnable task = panel.pitchTask;
			Handler handler = panel.mainHandler;
			seekBar.getClass();
			// Divides the left value by the bar's maximum, e.g. 50 on a max of 100 gives 0.5.
			panel.customPitch = vLeft / seekBar.getMax();
			// Removing before posting leaves only one pending run, so each new drag step restarts
			// the 200 ms wait.
			handler.removeCallbacks(task);
			handler.postDelayed(task, 200L);
		}
	}

	@Override
	public final void onStartTrackingTouch(RangeSeekBar bar, boolean isLeft) {}

	@Override
	public final void onStopTrackingTouch(RangeSeekBar bar, boolean isLeft) {
		float progress = bar.getProgressLeft() / bar.getMax();
		MusicEffectFragment panel = this.panel;
		panel.customPitch = progress;
		Handler mainHandler = panel.mainHandler;

		Runnable runnable = panel.pitchTask;
		// Cancels any pending delayed run so the task runs once, right away, with the value set at
		// release.
		mainHandler.removeCallbacks(runnable);
		mainHandler.post(runnable);
	}
}
