/*
 * Records the screen's pixel width and height in one shared JSONObject that is created on first
 * use. reportScreenSize takes the current window bounds on API 30 and above. It falls back to the
 * resource display metrics when the window manager is missing, the bounds are null or the bounds
 * call throws, and it passes the size to saveScreenSize, which stores it under widthKey and
 * heightKey. Until a positive size is saved, the object holds -1 for both keys. Failures are
 * logged through AdLog and not thrown to callers.
 */
package ads.bridge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScreenInfoReporter {
    /**
     * Passed to AdLog as both of its first two arguments on every error path.
     */
    public static final String logTag = StringFog.decrypt("", "");
    public static final String constant02 = StringFog.decrypt("", "");
    public static final String constant03 = StringFog.decrypt("", "");
    public static final String constant04 = StringFog.decrypt("", "");
    public static final String constant05 = StringFog.decrypt("", "");
    public static final String constant06 = StringFog.decrypt("", "");
    public static final String constant07 = StringFog.decrypt("", "");
    public static final String widthKey = StringFog.decrypt("", "");
    public static final String heightKey = StringFog.decrypt("", "");
    public static final String constant10 = StringFog.decrypt("", "");
    public static final String constant11 = StringFog.decrypt("", "");
    public static final String constant12 = StringFog.decrypt("", "");
    public static final String constant13 = StringFog.decrypt("", "");
    public static final String constant14 = StringFog.decrypt("", "");
    public static final String constant15 = StringFog.decrypt("", "");
    public static final String constant16 = StringFog.decrypt("", "");
    public static final String constant17 = StringFog.decrypt("", "");
    public static final String constant18 = StringFog.decrypt("", "");
    public static final String constant19 = StringFog.decrypt("", "");
    public static final String constant20 = StringFog.decrypt("", "");
    public static final String constant21 = StringFog.decrypt("", "");
    public static final String constant22 = StringFog.decrypt("", "");
    public static final String constant23 = StringFog.decrypt("", "");
    public static final String constant24 = StringFog.decrypt("", "");
    public static final String constant25 = StringFog.decrypt("", "");
    /**
     * Created by getCachedInfoJson and returned to every caller; each later save changes this same
     * object.
     */
    public static JSONObject cachedInfoJson = null;
    public static JSONObject infoJson;

    /**
     * The parameters are height then width. Nothing is stored unless both are positive, so a zero
     * or negative size never replaces a stored size or the -1 defaults.
     */
    public static void saveScreenSize(int height, int width) {
        if (height > 0 && width > 0) {
            try {
                // Any exception from getting or writing the object is caught and logged here.
                JSONObject info = getCachedInfoJson();
                info.put(widthKey, width);
                info.put(heightKey, height);
            } catch (Throwable ex) {
                String stringText = StringFog.decrypt("", "");
                String logTag = ScreenInfoReporter.logTag;
                AdLog.logErrorDetailed(logTag, logTag, null, false);
            }
        }
    }

    /**
     * Synchronized on the class, the same lock getCachedInfoJson uses, so only one report runs at
     * a time. A null context does nothing.
     */
    public static synchronized void reportScreenSize(Context context) {
        if (context != null) {
            try {
                String serviceName = StringFog.decrypt("", "");
                // The service name comes from StringFog.decrypt. A null WindowManager skips
                // straight to the display metrics.
                WindowManager windowManager = (WindowManager) context.getSystemService(serviceName);
                // On API 30+ use the current window bounds, otherwise fall back to display metrics.
                if (windowManager != null && Build.VERSION.SDK_INT >= 30) {
                    try {
                        // Example: bounds 1080 wide and 2400 tall are saved as width 1080 and
                        // height 2400, and the method returns without reading the display metrics.
                        Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
                        if (rect != null) {
                            saveScreenSize(rect.height(), rect.width());
                            return;
                        }
                    } catch (Throwable ex) {
                        // The failure is logged, and execution goes on to the display-metrics
                        // fallback.
                        String logTag = ScreenInfoReporter.logTag;
                        StringFog.decrypt("", "");
                        AdLog.logErrorDetailed(logTag, logTag, null, false);
                    }
                }
                // Reached below API 30, when the window manager is null, when the bounds are null,
                // or after the bounds call throws.
                Resources resources = context.getResources();
                if (resources != null) {
                    DisplayMetrics metrics = resources.getDisplayMetrics();
                    if (metrics != null) {
                        saveScreenSize(metrics.heightPixels, metrics.widthPixels);
                        return;
                    }
                }
            } catch (Throwable ex) {
                String stringText = StringFog.decrypt("", "");
                String logTag = ScreenInfoReporter.logTag;
                AdLog.logErrorDetailed(logTag, logTag, null, false);
            }
        }
    }

    public synchronized static JSONObject getCachedInfoJson() {
        // Creating the object under the class lock ensures that one shared instance is made.
        if (cachedInfoJson == null) {
            JSONObject object = new JSONObject();
            // Assigned before the puts, so if a put threw, the object would still be cached
            // without its defaults.
            cachedInfoJson = object;
            try {
                // -1 marks width and height as not yet known.
                object.put(widthKey, -1);
                cachedInfoJson.put(heightKey, -1);
            } catch (JSONException ignore) {
            }
        }
        return cachedInfoJson;
    }
}
