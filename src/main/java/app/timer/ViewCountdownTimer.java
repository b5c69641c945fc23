package app.timer;

import com.dralatro.particle.ly.lyrical.status.maker.lib.countdownview.CountdownView;

/** Countdown that shows the time left on a CountdownView and tells it when the time is up. */
public class ViewCountdownTimer extends CountdownTimer {
    public final CountdownView view;

    public ViewCountdownTimer(CountdownView view, long millisInFuture, long countdownInterval) {
        super(millisInFuture, countdownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.updateTime(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        view.updateTime(0L);
        view.onCountdownEnd();
    }
}
