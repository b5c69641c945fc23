/*
 * Task that, when the controller allows it, posts a ShutdownTask and then closes the activity if
 * the controller still wants it finished and the activity is already finishing.
 */
package ads.bridge;

import android.app.Activity;

public final class FinishActivityTask extends BaseTask {
    public final AdSession2 controller;
    public final Activity activity;

    public FinishActivityTask(AdSession2 activityController, Activity activity) {
        this.controller = activityController;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdSession2 controller = this.controller;
        if (!AdSession2.canFinish(controller, this.activity)) return;
        ShutdownTask finishRunnable =
                new ShutdownTask(this);
        // The shutdown task is queued or run before the close checks below.
        ThreadPoster.postOrExecute(finishRunnable);
        if (!controller.shouldFinish) {
            return;
        }
        // Closing is skipped when the controller is already closed or when the activity is not yet
        // finishing.
        if (controller.isClosed || !this.activity.isFinishing()) {
            return;
        }
        controller.closeActivity(this.activity);
        // The controller is marked inactive only after closeActivity returns.
        controller.active = false;
    }
}
