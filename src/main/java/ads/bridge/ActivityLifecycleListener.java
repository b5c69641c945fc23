/*
 * Callback pair receiving the Activity that was resumed or paused.
 */
package ads.bridge;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
