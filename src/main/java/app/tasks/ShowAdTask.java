package app.tasks;

import com.dralatro.ui.screen.SplashActivity;

/**
 * Posted by the splash when its ad is ready: runs the splash's start, which shows the ad and goes
 * on to the main screen. The id names the launch path and does not change what runs.
 */
public final class ShowAdTask implements Runnable {
    public final SplashActivity activity;
    public final int id;

    public ShowAdTask(SplashActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        activity.start();
    }
}
