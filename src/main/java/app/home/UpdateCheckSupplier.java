/*
 * Builds one of two objects on demand for an update-check activity, chosen by the index given at
 * construction. Index 0 yields a Play in-app update manager, and any other index yields a new
 * download state listener bound to the activity. Each invoke call creates a new object.
 */
package app.home;

import android.content.Context;

import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;
import com.dralatro.ui.screen.home.BaseUpdateCheckActivity.DownloadStateListener;

import app.callback2.NoArgFunction;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class UpdateCheckSupplier implements NoArgFunction {
    public final int index;
    public final BaseUpdateCheckActivity activity;

    public UpdateCheckSupplier(BaseUpdateCheckActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        BaseUpdateCheckActivity activity = this.activity;
        Context context = activity;
        // Only 0 is singled out; any other value, negative ones included, falls to the listener
        // branch.
        switch (index) {
            case 0: {
                int flags = BaseUpdateCheckActivity.defaultFlags;
                // The application context is preferred so the shared manager does not keep this
                // activity reachable. The activity is used only when that context is null.
                Context applicationContext = context.getApplicationContext();
                return AppUpdateManagerFactory.create(applicationContext != null ? applicationContext : context);
            }
            default: {
                int flags = BaseUpdateCheckActivity.defaultFlags;
                // Unlike the update manager, the listener is handed the activity itself rather
                // than its application context.
                return new DownloadStateListener(activity);
            }
        }
    }
}
