/*
 * Runs one permission-related step on a stored activity, picked by an integer code fixed when the
 * runnable is created.
 */
package app.download4;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseSimpleActivity;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final BaseSimpleActivity activity;

    public ActionRunnable(BaseSimpleActivity baseSimpleActivity, int i) {
        this.action = i;
        this.activity = baseSimpleActivity;
    }

    public final void run() {
        int i = this.action;
        BaseSimpleActivity baseSimpleActivity = this.activity;
        // Codes 0, 2 and 3 all call showPermissionRequestDialog(true), and code 1 goes to the
        // static notification retry. Any other code, for example 4 or -1, calls
        // showPermissionRequestDialog(false).
        switch (i) {
            case 0: {
                baseSimpleActivity.showPermissionRequestDialog(true);
                return;
            }
            case 1:
                BaseSimpleActivity.retryNotificationPermissionIfNeeded(baseSimpleActivity);
                return;
            case 2: {
                baseSimpleActivity.showPermissionRequestDialog(true);
                return;
            }
            case 3: {
                baseSimpleActivity.showPermissionRequestDialog(true);
                return;
            }
            default: {
                baseSimpleActivity.showPermissionRequestDialog(false);
                return;
            }
        }
    }
}
