/*
 * Forwards activity pause and resume callbacks to an AdCallbackKey. Each one is recorded through
 * trackEvent under the matching ReportKeys key.
 */
package ads.bridge;

import android.app.Activity;

public final class ActivityLifecycleTracker extends LifecycleCallbacksAdapter {
    public final AdCallbackKey tracker;

    public ActivityLifecycleTracker(AdCallbackKey androidHelper) {
        this.tracker = androidHelper;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AdCallbackKey adCallbackKey = this.tracker;
        // The same tracker both builds the event from the activity in createEvent and records it.
        adCallbackKey.trackEvent(ReportKeys.activityPaused, AdCallbackKey.createEvent(adCallbackKey, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AdCallbackKey adCallbackKey = this.tracker;
        adCallbackKey.trackEvent(ReportKeys.activityResumed, AdCallbackKey.createEvent(adCallbackKey, activity));
    }
}
