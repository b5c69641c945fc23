/*
 * Forwards Android activity lifecycle callbacks as named events, each carrying the callback's
 * arguments as a list. Most callbacks first ask AdCallbackKey.shouldTrack with the adapter, the
 * activity and the target list, and send nothing when it returns false. The pre-create and
 * pre-destroy callbacks skip that check. Every event goes through sendEvent, which dispatches at
 * once through AdCallbackKey and then hands the same event and arguments to an
 * EventDispatchRunnable via ThreadPoster.runOrPostIfMain.
 */
package ads.bridge;

import android.app.Activity;
import android.os.Bundle;

import ads.util.ListUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ActivityLifecycleTracker2 extends ActivityCallbacksBase {
    public final AdCallbackKey adapter;
    /**
     * Stored as given rather than copied, so the caller's later changes to this list affect later
     * shouldTrack checks.
     */
    public final ArrayList targets;

    public ActivityLifecycleTracker2(AdCallbackKey adapter, ArrayList targets) {
        this.adapter = adapter;
        this.targets = targets;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            // Arrays.asList keeps a null savedInstanceState as an element, so this list always has
            // two entries with the activity first and the Bundle second.
            this.sendEvent(StringFog.decrypt("", ""), Arrays.asList(activity, savedInstanceState));
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    /**
     * Two paths run in a fixed order. First comes the synchronous dispatch, which gets the name
     * built by ListUtils.buildEventName. Then the runnable, which receives the unbuilt event name.
     */
    public final void sendEvent(String event, List args) {
        String eventName = ListUtils.buildEventName("", "", event);
        AdCallbackKey.dispatchEvent(this.adapter, eventName, true, false, args);
        ThreadPoster.runOrPostIfMain(new EventDispatchRunnable(this, event, args));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityPreCreated(Activity activity) {
        // There is no shouldTrack check here, so this event is sent for any activity, including
        // ones the target list would exclude.
        this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
        // This also skips the shouldTrack check, so it matches onActivityPreCreated.
        this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Arrays.asList(activity, savedInstanceState));
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (AdCallbackKey.shouldTrack(this.adapter, activity, this.targets)) {
            this.sendEvent(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }
}
