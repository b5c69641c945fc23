/*
 * Receives activity lifecycle callbacks for an AdSession3 and hands each one, with its activity,
 * to a task scheduled through ThreadPoster.runOrPostIfMain. buildActivityInfo packs the activity's
 * class name into a JSONObject and logs through NetLogger if the put fails.
 */
package ads.bridge;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityTracker3 implements ActivityLifecycleListener {

    public final AdSession3 holder;

    public ActivityTracker3(AdSession3 holder) {
        this.holder = holder;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ThreadPoster.runOrPostIfMain(new ActivityStopTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
		ThreadPoster.runOrPostIfMain(new ActivityStartTask(this, activity));
    }
	
	/**
	 * Returns a one-key object; on JSONException the object stays empty and is still returned.
	 */
	public static JSONObject buildActivityInfo(ActivityTracker3 tracker, Activity activity) {
		JSONObject info = new JSONObject();
        try {
            info.put(StringFog.decrypt("", ""), activity.getClass().getName());
        } catch (JSONException e) {
			String tag = StringFog.decrypt("", "");
			StringFog.decrypt("", "");
			NetLogger.logMessage(tag);
		}
		return info;
	}
}
