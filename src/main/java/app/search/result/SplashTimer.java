/*
 * Counts down the splash delay and, when it ends, marks the ad as dismissed and moves to the main
 * screen.
 */
package app.search.result;

import android.os.CountDownTimer;

import com.dralatro.ui.screen.SplashActivity;

public final class SplashTimer extends CountDownTimer {
    public final SplashActivity activity;
    
    public SplashTimer(SplashActivity activity, long millisInFuture) {
        // Ticks every second, but onTick does nothing, so only completion matters.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
    }
    
    @Override
    public final void onFinish() {
        SplashActivity activity = this.activity;
        // The flag is set before goToMain so that the navigation sees the ad as dismissed.
        activity.adDismissed = true;
        activity.goToMain();
    }
}
