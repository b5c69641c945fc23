/*
 * Holds the SDK configuration as a JSON object kept in the base class's config field, and answers
 * typed queries on it; most getters copy the reference under the object lock and then read it
 * outside the lock. initialize must run first: it creates the preferences store, the main-thread
 * handler and the sub-config objects that share one ModelSource, then loads the saved JSON and
 * passes it through updateFromJson, which hands it on to each sub-config. start records the start
 * time, builds a request payload from device data and the receiver holder, and sends it on a
 * background executor unless the holder's debug flag is set. release clears the handler and posts
 * the rest of the teardown to the main thread.
 */
package ads.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigManager
        extends AdQualitySdk {

    public static final String logTag = StringFog.decrypt("", "");
    public static final String storedConfigKey = StringFog.decrypt("", "");
    public static final String storageName = StringFog.decrypt("", "");
    public static final String prefsName = StringFog.decrypt("", "");
    /**
     * Assigned in the static initializer; start uses it to read a stored receiver timeout from
     * prefs.
     */
    public static final String timeoutKey;
    public final String delayKey = StringFog.decrypt("", "");
    public final String retryKey = StringFog.decrypt("", "");
    public final String defaultStringValue = StringFog.decrypt("", "");
    public final String enabledKey = StringFog.decrypt("", "");
    public ArrayList listeners;
    public ArrayList pendingCallbacks;
    public Handler mainHandler;
    public boolean isLoading;
    public LayerConfig layerConfig;
    public ConfigKeys requestParams;
    public ListenerHolder listenerHolder;
    public ClipFilter clipFilter;
    public BackoffConfig backoffConfig;
    public SamplingConfig samplingConfig;
    public final String extraKey = StringFog.decrypt("", "");
    /**
     * In milliseconds, 10000 is ten seconds.
     */
    public final int fallbackTimeoutMs = 10000;
    public final String maxEntriesKey = StringFog.decrypt("", "");
    public final String cachedKey = StringFog.decrypt("", "");
    public final String subConfigsKey = StringFog.decrypt("", "");
    public final String releaseKey = StringFog.decrypt("", "");
    public final String featureKey = StringFog.decrypt("", "");
    public final String cachedDefault = StringFog.decrypt("", "");
    /**
     * 43200000 ms is 12 hours.
     */
    public final int maxAgeMs = 43200000;
    /**
     * Fallback delay in milliseconds for the runnable that start schedules when the adapter has
     * changed, used when the config has no delayKey.
     */
    public final int defaultDelay = 3000;
    public final int defaultTimeout = 5000;
    public final String cachedValueKey = StringFog.decrypt("", "");
    public final String onDemandKey = StringFog.decrypt("", "");
    public final String reportKey = StringFog.decrypt("", "");
    public final String renderKey = StringFog.decrypt("", "");
    public ReceiverHolder receiverHolder;
    /**
     * Compared with getRetryCount in start; a request is flagged for retry only while the two
     * differ.
     */
    public int lastRetryCount = 0;
    public DefaultSettings defaultSettings;
    public MainThread prefs;
    public ArrayList pendingQueue = null;
    public boolean isDebug;
    public AdQualityState adState;
    public boolean isReady;
    /**
     * Volatile because start writes it and other threads may read it without holding the lock.
     */
    public volatile long lastStartTime;

    public ConfigManager() {
        StringFog.decrypt("", "");
        this.isReady = false;
        this.lastStartTime = 0;
    }

    static {
        StringFog.decrypt("", "");
        timeoutKey = StringFog.decrypt("", "");
    }

    /**
     * Pending callbacks are removed before the handler is dropped, so nothing queued earlier still
     * runs; the remaining teardown runs on the main thread through ReleaseRunnable.
     */
    public final synchronized void release() {
        this.mainHandler.removeCallbacksAndMessages(null);
        this.mainHandler = null;
        ThreadPoster.runOnMain(new ReleaseRunnable(this));
    }

    public final String getStringValue() {
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        // optString returns defaultStringValue when the key is absent.
        return currentConfig.optString(
                StringFog.decrypt("", ""),
                this.defaultStringValue);
    }

    public final void initOnDemand() {
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        // Runs only when the config sets this flag; if the flag is absent, it counts as false.
        if (currentConfig.optBoolean(this.onDemandKey, false)) {
            IntegrityState integrityState = IntegrityState.instance;
            try {
                // Creates the integrity handle once, guarded by double-checked locking.
                if (integrityState.handle == null) {
                    synchronized (integrityState) {
                        if (integrityState.handle == null) {
                            IntegrityFactory factory = IntegrityProvider.instance.factory;
                            IntegrityHandle handle;
                            // With no factory registered, the handle stays null and a later call
                            // tries again.
                            if (factory == null) {
                                handle = null;
                            } else {
                                handle = factory.create();
                            }
                            // Only a non-null handle is stored, so a create that returns null
                            // leaves the slot empty for another try.
                            if (handle != null) {
                                integrityState.handle = handle;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String integrityTag = IntegrityState.tag;
                StringFog.decrypt("", "");
                AdLog.logErrorDetailed(integrityTag, integrityTag, null, false);
            }
        }
    }

    public final void start(Context context, AdQualityState state, boolean adapterChanged) {
        String tag = LogTag.tag;
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so later wall-clock
        // changes do not distort it.
        this.lastStartTime = SystemClock.elapsedRealtime();
        this.adState = state;
        JSONObject jsonObject = new JSONObject();
        // The delay is read from the singleton instance's config, not from this object; with no
        // delayKey it is 3000 ms.
        if (adapterChanged) {
            EditorActivity timeoutRunnable = new EditorActivity(this);
            ConfigManager instance = AdQualitySdk.getInstance();
            JSONObject instanceConfig;
            synchronized (instance) {
                instanceConfig = instance.config;
            }
            ThreadPoster.postToMainDelayed(timeoutRunnable,
                    instanceConfig.optInt(instance.delayKey, instance.defaultDelay));
        }
        synchronized (this) {
            this.isLoading = false;
        }
        try {
            long receiverTimeout = 0;
            // A missing or empty stored value leaves the receiver timeout at 0.
            String timeoutMs = this.prefs.getString(timeoutKey);
            if (!TextUtils.isEmpty(timeoutMs)) {
                receiverTimeout = Long.parseLong(timeoutMs);
            }
            DeviceInfoCollector payloadCollector = new DeviceInfoCollector(
                    context, state, receiverTimeout);
            ReceiverHolder holder;
            synchronized (this) {
                holder = this.receiverHolder;
            }
            JSONObject payloadTimeout = holder.config.buildPayload();
            // If building the payload throws JSONException, jsonObject stays the empty object
            // created above and the request is still made with it.
            jsonObject = payloadCollector.buildPayload(payloadTimeout);
        } catch (JSONException e) {
            StringFog.decrypt("", "");
            AdLog.logErrorDetailed(logTag, logTag, null, false);
        }
        ReceiverHolder cm;
        synchronized (this) {
            cm = this.receiverHolder;
        }
        String suffix = StringFog.decrypt("", "");
        String primaryKey = requestParams.primaryKey;
        // Null parts become empty strings, so the concatenation never contains the text "null".
        String result = (primaryKey == null ? "" : primaryKey) +
                StringFog.decrypt("", "") + (suffix == null ? "" : suffix);
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        // Example: with the retry flag on, lastRetryCount 0 and no retry count in the config
        // (default 3), needRetry is true; once the two counts match it is false.
        boolean needRetry = currentConfig.optBoolean(this.retryKey, false) &&
                this.lastRetryCount != getRetryCount();
        RangeChangeListener mainQualitySdk = new RangeChangeListener(
                this, context, state);
        // When the built string is empty, no request is sent and only a message is logged.
        if (!TextUtils.isEmpty(result)) {
            ConnectionRequest mainActivity = new ConnectionRequest(jsonObject, result, state,
                    context, needRetry);
            // With the holder's debug flag set, the request is only logged and not executed.
            if (cm.debugEnabled) {
                StringFog.decrypt("", "");
                AdLog.logErrorIfEnabled(ReceiverHolder.tag);
            } else {
                AsyncRequestRunnable runnable = new AsyncRequestRunnable(
                        cm, mainQualitySdk, mainActivity);
                String executorTag = LogTag.tag;
                try {
                    // Each call creates a new single-thread executor; if starting it throws, the
                    // error is logged and start returns normally.
                    Executors.newSingleThreadExecutor().execute(runnable);
                } catch (Throwable e) {
                    ErrorLogger.logError(LogTag.tag,
                            StringFog.decrypt("", ""), e, false);
                }
            }
        } else {
            StringFog.decrypt("", "");
            AdLog.logMessage(ReceiverHolder.tag, ReceiverHolder.tag, true);
        }
    }

    /**
     * Falls back to 3 when the config has no count.
     */
    public final int getRetryCount() {
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        return currentConfig.optInt(
                StringFog.decrypt("", ""),
                3);
    }

    /**
     * Synchronized so that the merge and the update of every sub-config form one step; a nested
     * object under the checked key is first merged into the top-level JSON, then the base class
     * and the four sub-configs read the result in this order.
     */
    @Override
    public final synchronized void updateFromJson(JSONObject jsonObject) {
        if (jsonObject.has(StringFog.decrypt("", ""))) {
            JSONObject adLibrary = jsonObject.optJSONObject(StringFog.decrypt("", ""));
            JsonUtils.mergeJson(jsonObject, adLibrary, false);
        }
        super.updateFromJson(jsonObject);
        this.clipFilter.updateFromJson(jsonObject);
        this.defaultSettings.updateFromJson(jsonObject);
        this.backoffConfig.updateFromJson(jsonObject);
        this.samplingConfig.updateFromJson(jsonObject);
    }

    public final boolean isEnabled() {
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        // optBoolean without a fallback yields false when the key is missing.
        return currentConfig.optBoolean(this.enabledKey);
    }

    public final void initialize(Context context, ReceiverHolder config, ConfigKeys keys,
                                 ListenerHolder layer, boolean debug) {
        // The sub-config objects and prefs must exist before the updateFromJson call below,
        // because that call reads prefs-free JSON but writes into clipFilter, defaultSettings,
        // backoffConfig and samplingConfig.
        this.prefs = new MainThread(context, storageName, prefsName);
        this.receiverHolder = config;
        this.isLoading = false;
        this.isDebug = debug;
        this.requestParams = keys;
        this.mainHandler = new Handler(Looper.getMainLooper());
        ModelSource activityAd = new ModelSource();
        this.clipFilter = new ClipFilter(activityAd);
        this.defaultSettings = new DefaultSettings(activityAd);
        this.backoffConfig = new BackoffConfig(activityAd);
        this.samplingConfig = new SamplingConfig();
        // A missing or unparseable stored config falls back to an empty JSONObject, so config is
        // always set once initialize returns.
        String savedConfig = this.prefs.getString(storedConfigKey);
        JSONObject json = null;
        if (savedConfig != null) {
            try {
                json = new JSONObject(savedConfig);
            } catch (JSONException savedConfig1) {
                json = null;
            }
        }
        if (json == null) {
            json = new JSONObject();
        }
        this.updateFromJson(json);
        // Set after updateFromJson, so getCachedValue can fall back to modelSource defaults only
        // after initialize finishes.
        this.modelSource = activityAd;
        this.listenerHolder = layer;
        this.listeners = new ArrayList();
        this.pendingCallbacks = new ArrayList();
    }

    /**
     * Returns null only when no config has been loaded; an empty stored value falls back to the
     * ModelSource default.
     */
    public final String getCachedValue() {
        JSONObject currentConfig;
        synchronized (this) {
            currentConfig = this.config;
        }
        if (currentConfig != null) {
            JSONObject latestConfig;
            synchronized (this) {
                latestConfig = this.config;
            }
            String value = latestConfig.optString(StringFog.decrypt("", ""));
            if (TextUtils.isEmpty(value)) {
                return this.modelSource.defaults.optString(
                        ModelSource.cachedKey,
                        ModelSource.cachedDefault);
            }
            return value;
        }
        return null;
    }

    /**
     * The config holds the sub-configs as JSON text; each top-level key maps to a MetaEntry built
     * from its object, and a non-object value is passed on as null.
     */
    public final HashMap parseSubConfigs() {
        HashMap result = new HashMap();
        try {
            JSONObject currentConfig;
            synchronized (this) {
                currentConfig = this.config;
            }
            String subConfigs = currentConfig.optString(StringFog.decrypt("", ""));
            if (TextUtils.isEmpty(subConfigs)) {
                // An absent or empty string gives an empty map, not null.
                return result;
            }
            JSONObject subJson = new JSONObject(subConfigs);
            // LinkedHashMap keeps the keys in the order the JSON iterator yields them.
            LinkedHashMap linked = new LinkedHashMap();
            Iterator keys = subJson.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONObject obj = subJson.optJSONObject(key);
                MetaEntry entry = new MetaEntry(obj);
                linked.put(key, entry);
            }
            return linked;
        } catch (JSONException ignored) {
            ErrorLogger.logError(logTag,
                    StringFog.decrypt("", ""),
                    ignored, false);
        }
        return result;
    }

    public final int getMaxEntries() {
        int result;
        synchronized (this) {
            // Unlike the other getters, the lookup runs while the lock is held; the default is
            // 100.
            result = this.config.optInt(this.maxEntriesKey, 100);
        }
        return result;
    }
}
