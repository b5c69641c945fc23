/*
 * Waits the given duration on the splash screen, then moves to MainActivity through
 * EdgeToEdge.relaunchActivity.
 */
package app.generated.provider;

import android.os.CountDownTimer;

import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.ui.screen.home.MainActivity;
import app.window.EdgeToEdge;

public final class SplashCountDownTimer extends CountDownTimer {

    public final CustomSplashActivity activity;

    public SplashCountDownTimer(CustomSplashActivity activity, long duration) {
        // Ticks come every 1000 ms but do nothing; a duration of 3000 finishes after about three
        // seconds.
        super(duration, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long l) {
    }

    @Override
    public final void onFinish() {
        CustomSplashActivity splash = this.activity;
        // Navigation needs the activity alive, not paused and not finishing, but the timer
        // reference is cleared either way.
        if (splash.isAlive && !splash.isPause && !splash.isFinishing()) {
            EdgeToEdge.relaunchActivity(splash, MainActivity.class, true);
        }
        splash.splashTimer = null;
    }
}
