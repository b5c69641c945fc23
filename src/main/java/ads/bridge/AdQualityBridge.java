/*
 * Exposes static entry points that turn positional argument lists and SDK singletons into plain
 * values for outside callers. Methods taking an ArrayList read their arguments through the
 * inherited getArg and subList helpers, then pass them on to a dispatcher, a callback or a
 * listener registry. Config readers take the shared JSON reference while holding the owning
 * object's monitor and read from it after releasing the lock. Methods taking an AdCallbackKey
 * dereference its eventContext and nested objects without checks, so the key must carry a
 * populated context.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public final class AdQualityBridge extends ArgumentReader {

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static BridgeRequest createRequest() {
        return new BridgeRequest();
    }

    /**
     * Argument 0 is the event name and the elements from index 1 on, taken by subList, form the
     * payload; when the singleton has no segmentManager the event is dropped without error.
     */
    public static void dispatchEvent(ArrayList args) {
        String event = getArg(args, 0, String.class);
        List<Object> data = subList(1, args);
        AdQualityImpl sdk = AdQualityImpl.getInstance();
        EventDispatcher mgr;
        // Only the field read is locked, so the SDK monitor is not held while dispatch and its
        // handlers run.
        synchronized (sdk) {
            mgr = sdk.segmentManager;
        }
        if (mgr != null) {
            mgr.dispatch(event, data);
        }
    }

    /**
     * Returns the config JSON held by the SDK's model.
     */
    public static JSONObject getCachedJson() {
        // The result is the same JSONObject the model holds, not a copy, so changes by the caller
        // are seen by the model; getConfigJson returns a copy instead.
        BaseModel2 model = AdQualitySdkHolder.getSdk().model;
        JSONObject json;
        synchronized (model) {
            json = model.json;
        }
        return json;
    }

    /**
     * Reports the SDK's isDebug flag unchanged.
     */
    public static boolean isEnabled() {
        return AdQualitySdkHolder.getSdk().isDebug;
    }

    /**
     * Current sampling rate from the config, 1.0 when not set.
     */
    public static double getSamplingRate() {
        AdQualitySdk cfg = AdQualitySdkHolder.getSdk();
        JSONObject json;
        synchronized (cfg) {
            json = cfg.json;
        }
        // optDouble also falls back to the default when the stored value exists but is not
        // numeric.
        return json.optDouble(cfg.keySamplingRate, 1.0);
    }

    public static String getStoredToken() {
        AdQualitySdk sdk = AdQualitySdkHolder.getSdk();
        JSONObject json;
        synchronized (sdk) {
            json = sdk.json;
        }
        // optBoolean treats a missing key as false, so the state is consulted only when the key is
        // present and true; the result is then the state's lastError, or null when there is no
        // state.
        if (!json.optBoolean(sdk.keyEnabled)) return null;
        AdQualityState state = sdk.state;
        return state == null ? null : state.lastError;
    }

    public static Activity getCurrentActivity() {
        ActivityTracker2 handler = ActivityTracker2.getInstance();
        return handler.getActivity();
    }

    public static void reportError(ArrayList args) {
        String message = StringFog.decrypt("", "");
        String err = getArg(args, 0, String.class);
        NetLogger.logInfo(message, message, true);
    }

    /**
     * When the check is enabled in the config, compares the stored signature with the current one.
     * A mismatch or an error marks the integrity state as failed.
     */
    public static boolean verifyIntegrity() {
        AdQualitySdk sdk = AdQualitySdkHolder.getSdk();
        JSONObject json;
        synchronized (sdk) {
            json = sdk.json;
        }
        // With the flag absent or false the check passes without touching IntegrityState.
        if (!json.optBoolean(sdk.keyIntegrityCheck, false)) return true;

        IntegrityState guard = IntegrityState.instance;
        // No path in this method clears failed, so after one failure every later call returns
        // false at once; a missing stored signature also counts as failure.
        if (guard.failed || guard.signature == null) {
            return false;
        }

        try {
            final SignatureInfo info = guard.signature;
            SignatureReader reader = PackageManagerRef.instance.signatureReader;
            final SignatureInfo derived = reader == null ? null : reader.getSignatureInfo();

            // Both signatures must exist and their hashes must be equal; a null reader or null
            // derived info counts as a mismatch and sets failed.
            final boolean state = info != null && derived != null && derived.getHash().equals(info.getHash());
            if (!state) {
                guard.failed = true;
            }

            return state;
        } catch (Exception ex) {
            String tag = IntegrityState.tag;
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(tag, tag, null, false);
            guard.failed = true;
            return false;
        }
    }

    /**
     * Reads the version of the holder's current TimingData, so timingData must be set before this
     * is called.
     */
    public static long getLoadTimeout() {
        LifecycleHolder factory = LifecycleHolder.getHolder();
        TimingData tracker;
        synchronized (factory) {
            tracker = factory.timingData;
        }
        return tracker.version;
    }

    /**
     * Returns a copy of the config JSON.
     */
    public static JSONObject getConfigJson() {
        BaseModel2 cfg = AdQualitySdkHolder.getSdk();
        JSONObject json;
        synchronized (cfg) {
            json = cfg.json;
        }
        // The copy is made after the lock is released, from the reference taken under it.
        return JsonUtils.copy(json, false);
    }

    public static JSONObject getBootstrapJson() {
        LifecycleHolder factory = LifecycleHolder.getHolder();
        TimingData tracker;
        synchronized (factory) {
            tracker = factory.timingData;
        }
        // All four values come from one TimingData snapshot, so they stay consistent even if the
        // holder swaps the object after the lock is released.
        return JsonUtils.build(
                tracker.json, tracker.name, tracker.version, tracker.flags);
    }

    public static long getCurrentTimeMillis() {
        String tag = TimeUtils.tag;
        // The epoch millisecond value is the same in every time zone, so the default-zone Calendar
        // gives the plain current time.
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Argument 0 is the event name and argument 1 its JSON payload, and both go to the key's
     * deliver together.
     */
    public static void notifyCallback(AdCallbackKey delegate, ArrayList args) {
        String event;
        JSONObject data;
        event = getArg(args, 0, String.class);
        data = getArg(args, 1, JSONObject.class);

        delegate.deliver(event, data);

    }

    public static Context getContext(AdCallbackKey delegate) {
        return delegate.eventContext.context;
    }

    public static String getPackageName(AdCallbackKey delegate) {
        return delegate.eventContext.sdkInfo.getPackageName();
    }

    public static String getAppName(AdCallbackKey delegate) {
        return delegate.eventContext.sdkInfo.getAppName();
    }

    public static HandlerFactory createHandlerFactory() {
        return new HandlerFactory();
    }

    public static String getAppKey(AdCallbackKey md) {
        return md.eventContext.initData.appKey;
    }

    public static String getSdkKey(AdCallbackKey md) {
        return md.eventContext.initData.sdkKey;
    }

    public static StateHolder createStateHolder() {
        return new StateHolder();
    }

    public static ResponseBuilder createResponseBuilder() {
        return new ResponseBuilder();
    }

    public static void registerListener(AdCallbackKey handle, AdEventContext ctx,
                                        ArrayList args) {
        final CaptionTouchListener listener
                = getArg(args, 0, CaptionTouchListener.class);

        // A null listener at argument 0 is ignored; otherwise a ListenerEntry tying the listener,
        // the context and the handle is appended to the handle's registry.
        if (listener == null) return;
        handle.eventContext
                .registry.entries.add(new ListenerEntry(listener, ctx, handle));
    }

    public static String getAdTypeName(ArrayList commands) {
        // getArg's Integer is unboxed here, so argument 0 must be present; the enum constant's
        // name is then lowercased using the default locale.
        int type = getArg(commands, 0, Integer.class);
        ISAdQualityAdType captionType = ISAdQualityAdType.fromInt(type);

        return captionType.name().toLowerCase();

    }
}
