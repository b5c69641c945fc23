/*
 * Implements the ad-quality SDK's public entry point as a lazily created singleton that checks
 * init requests, tracks lifecycle flags and hands work to background tasks. The public initialize
 * overloads resolve an Application and an optional Activity from the given Context and pass them
 * to initializeSdk. That method merges configs and rejects repeated, shut-down or invalid calls by
 * notifying init listeners. It then installs activity tracking and lifecycle hooks and posts an
 * SdkInitializer2 task. The flags isShutdown, isInitialized and isSdkReady are read under the
 * instance lock and gate later calls: metadata, revenue, user-id changes and shutdown need the SDK
 * ready and not shut down. The session returned by getSessionData holds the user id, metadata and
 * consent that fetchConfig and the config manager consume.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQualityImpl extends IronSourceAdQuality {
    public static final String TAG = StringFog.decrypt("", "");
    /**
     * Single session state shared with background tasks; getSessionData and getSession both return
     * it while locking on this instance.
     */
    public final AdQualityState session = new AdQualityState();

    public static final String SEGMENT_KEY = StringFog.decrypt("", "");
    /**
     * Set true only through markShutdown. While it is false, setMetaData, revenue reporting,
     * changeUserId and shutdownSdk refuse to act, and requestShutdown is accepted only while it is
     * false.
     */
    public boolean isSdkReady = false;
    /**
     * Claimed inside the lock at the start of initializeSdk, so a concurrent second init is
     * treated as already initialized. It is reset to false when user id or identifier validation
     * fails, and through clearInitFlag.
     */
    public boolean isInitialized = false;
    /**
     * Set true only in shutdownSdk; once set it blocks further initialization, config changes,
     * segments, metadata, listeners, revenue and user-id changes.
     */
    public boolean isShutdown = false;
    public boolean isShutdownPending = false;
    /**
     * Written only by requestShutdown, when a shutdown is asked for before the SDK becomes ready.
     */
    public boolean isShutdownRequested = false;
    /**
     * Config stored by setConfig before initialization. initializeSdk merges the config passed
     * there over this one unless a flag in the new config's metadata says to skip the merge.
     */
    public ISAdQualityConfig config;
    public ISAdQualityLogLevel logLevel = ISAdQualityLogLevel.INFO;
    public Context appContext;
    public EventTracker executorHolder;
    public ReceiverHolder receiverHolder;
    /**
     * Collects the listeners of accepted initializations; shutdownSdk notifies all of them with
     * the shutdown error.
     */
    public final CopyOnWriteArraySet initListeners = new CopyOnWriteArraySet<>();
    public final ConfigKeys listenerRegistry = new ConfigKeys();

    // Collaborators
    public EventDispatcher segmentManager;
    public MainThread stringStore;
    public RevenueReporter revenueReporter;
    public ConfigHolder configHolder;
    public ISAdQualityAdListener adListener;
    public ReceiverRegistry receiverRegistry;

    /**
     * Created on the first getInstance call.
     */
    public static AdQualityImpl instance;

    static {
        StringFog.decrypt("", "");
        instance = null;
    }

    /**
     * Lazily creates the singleton while holding the class lock, so two threads calling at once
     * receive the same instance.
     */
    public static AdQualityImpl getInstance() {
        synchronized (AdQualityImpl.class) {
            if (instance == null) {
                instance = new AdQualityImpl();
            }
            return instance;
        }
    }

    // ==================== Initialization ====================

    public final void initializeSdk(Application application, Activity activity,
                                String appKey, String gameId, ISAdQualityConfig config) {
        // A null config is replaced by a default built one, so later steps can read listeners and
        // the user id without null checks.
        if (config == null) {
            config = new ISAdQualityConfig.Builder().build();
        }
        // skipMerge decides whether the new config replaces the stored one outright. With no
        // stored config it is true. Otherwise it comes from a JSON boolean inside one metadata
        // entry, and any failure reading or parsing that entry falls back to merging.
        boolean skipMerge = false;
        if (this.config == null) {
            skipMerge = true;
        } else {
            try {
                String skipValue = (String) config.getMetaData().get(StringFog.decrypt("", ""));
                if (!TextUtils.isEmpty(skipValue)) {
                    skipMerge = new JSONObject(skipValue).optBoolean(StringFog.decrypt("", ""));
                }
            } catch (Throwable e) {
                skipMerge = false;
            }
        }

        // Example: setConfig(A) followed by initialize with B whose metadata flag is true uses B
        // alone. With the flag absent or false, merge(A, B) is used.
        ISAdQualityConfig finalConfig = skipMerge ? config
                : ISAdQualityConfig.merge(this.config, config);
        ISAdQualityInitError initError = null;
        String initErrorMessage = null;

        // The state checks and the claim on isInitialized happen in one locked block, so only one
        // caller can pass. Errors are reported only after the lock is released.
        synchronized (this) {
            if (isShutdown) {
                initError = ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN;
                initErrorMessage = StringFog.decrypt("", "");
            } else if (isInitialized) {
                initError = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                initErrorMessage = StringFog.decrypt("", "");
            } else if (isSdkReady) {
                initError = ISAdQualityInitError.AD_QUALITY_ALREADY_INITIALIZED;
                initErrorMessage = StringFog.decrypt("", "");
            } else {
                isInitialized = true;
            }
        }

        // A rejected call notifies only the listeners of this call's config, not those registered
        // by an earlier successful init.
        if (initError != null) {
            if (initError == ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN) {
                NetLogger.logError(TAG);
            }
            notifyInitListeners(finalConfig.getAdQualityInitListeners(), initError, initErrorMessage);
            return;
        }

        // A user id that was explicitly set but is empty fails. The init claim is released so a
        // corrected call can retry.
        if (TextUtils.isEmpty(finalConfig.getUserId()) && finalConfig.isUserIdSet()) {
            String msg = StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            synchronized (this) {
                isInitialized = false;
            }
            notifyInitListeners(finalConfig.getAdQualityInitListeners(),
                    ISAdQualityInitError.ILLEGAL_USER_ID, msg);
            return;
        }

        // Fails only when both identifiers are empty. initializeWithGameId always passes a
        // non-null gameId and so reports the game id error; initialize passes null and reports the
        // app key error.
        if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(gameId)) {
            String msg = gameId != null
                    ? StringFog.decrypt("", "")
                    : StringFog.decrypt("", "");
            ISAdQualityInitError illegalErr = gameId != null
                    ? ISAdQualityInitError.ILLEGAL_GAME_ID
                    : ISAdQualityInitError.ILLEGAL_APP_KEY;
            NetLogger.logError(TAG);
            synchronized (this) {
                isInitialized = false;
            }
            notifyInitListeners(finalConfig.getAdQualityInitListeners(), illegalErr, msg);
            return;
        }

        // Listeners are kept only after validation succeeds, so shutdownSdk later notifies every
        // caller whose init got this far.
        synchronized (this) {
            initListeners.addAll(finalConfig.getAdQualityInitListeners());
        }

        // Activity tracking is installed once per process, and a null application reference marks
        // the first call. A supplied activity is recorded as present, which makes changeUserId
        // treat the app as in the foreground.
        ActivityTracker tracker = (ActivityTracker) BaseEditFragment.getTracker();
        synchronized (tracker) {
            if (tracker.applicationRef == null) {
                tracker.applicationRef = new WeakReference<>(application);
                if (activity != null) {
                    tracker.activityRef = new WeakReference<>(activity);
                    ThreadPoster.post(new ActivityCallback(activity));
                    synchronized (tracker) {
                        tracker.activities.put(activity, Boolean.TRUE);
                    }
                }
                application.registerActivityLifecycleCallbacks(tracker);
            }
        }

        // Device info collection is handed to a background executor.
        DeviceInfo info = DeviceInfo.getInstance();
        synchronized (info) {
            ThreadPoster.execute(new DeviceInfoTask(info));
        }

        // The lifecycle callback is created and registered with the app state monitor only once.
        LifecycleHolder holder = LifecycleHolder.getInstance();
        synchronized (holder) {
            if (holder.callback == null) {
                holder.callback = new LifecycleCallback(holder);
                AppStateMonitor.getInstance().addListener(holder.callback);
            }
        }

        // The rest of initialization runs in SdkInitializer2 on the poster thread, so this method
        // returns before the SDK is ready.
        ThreadPoster.post(new SdkInitializer2(
                this, finalConfig, appKey, gameId, application, activity));
    }

    // ==================== Public API ====================

    @Override
    public final void initialize(Context context, String appKey) {
        // Delegates with a null config, which initializeSdk replaces with a default one.
        initialize(context, appKey, null);
    }

    @Override
    public final void initializeWithGameId(Context context, String gameId) {
        initializeWithGameId(context, gameId, null);
    }

    @Override
    public final void initialize(Context context, String appKey, ISAdQualityConfig config) {
        // Takes an Application directly, an Activity together with its application, or any context
        // whose application context is an Application. Any other context, null included, fails
        // with an exception error sent to the config's listeners, if a config was given.
        if (context instanceof Application) {
            initializeSdk((Application) context, null, appKey, null, config);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            initializeSdk(activity.getApplication(), activity, appKey, null, config);
        } else if (context != null && context.getApplicationContext() instanceof Application) {
            initializeSdk((Application) context.getApplicationContext(), null, appKey, null, config);
        } else {
            String msg = StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            notifyInitListeners(config != null
                            ? config.getAdQualityInitListeners() : null,
                    ISAdQualityInitError.EXCEPTION_ON_INIT, msg);
        }
    }

    @Override
    public final void initializeWithGameId(Context context, String gameId, ISAdQualityConfig config) {
        // A null game id becomes empty, so initializeSdk always sees a non-null gameId and reports
        // the game id error rather than the app key error.
        String safeGameId = gameId == null ? "" : gameId;
        if (context instanceof Application) {
            initializeSdk((Application) context, null, null, safeGameId, config);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            initializeSdk(activity.getApplication(), activity, null, safeGameId, config);
        } else if (context != null && context.getApplicationContext() instanceof Application) {
            initializeSdk((Application) context.getApplicationContext(),
                    null, null, safeGameId, config);
        } else {
            String msg = StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            notifyInitListeners(config != null
                            ? config.getAdQualityInitListeners() : null,
                    ISAdQualityInitError.EXCEPTION_ON_INIT, msg);
        }
    }

    @Override
    public final void changeUserId(String userId) {
        try {
            // Returns early when shut down, not ready, or given an empty user id, so userId is
            // non-null below.
            if (!validateInit(userId)) return;

            AdQualityState sess = getSessionData();
            String currentPlatform;
            synchronized (sess) {
                currentPlatform = sess.platform;
            }
            // The current user id is kept in the session's platform field.
            boolean isSameUser = userId.equals(currentPlatform);
            boolean isUserIdChanging = !isSameUser;
            ActivityTracker tracker = (ActivityTracker) BaseEditFragment.getTracker();
            boolean isInForeground;
            // Foreground means the tracker currently records at least one activity.
            synchronized (tracker) {
                isInForeground = tracker.activities.size() > 0;
            }
            // Only a real change while in the foreground triggers the deferred log task.
            if (!isSameUser && isInForeground) {
                ThreadPoster.execute(new DeferredLogTask(executorHolder));
            }
            // Passes isUserIdChanging, then true as isForeground, then the computed foreground
            // flag as isSdkInitiated, following fetchConfig's parameter order.
            fetchConfig(appContext, userId, isUserIdChanging, true, isInForeground);
        } catch (Exception e) {
            // Any exception is logged with the user id as context instead of propagating.
            String context = ReportUtils.UrlBuilder.build("", "", userId);
            ErrorLogger.logException(TAG, context, e, true, false, true);
        }
    }

    @Override
    public final void setConfig(ISAdQualityConfig config) {
        boolean isShutdownLocal;
        synchronized (this) {
            isShutdownLocal = isShutdown;
        }
        // The stored config can only be replaced before initialization starts and before shutdown;
        // later calls are logged and ignored.
        if (isShutdownLocal) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
        } else {
            boolean isInitializedLocal;
            synchronized (this) {
                isInitializedLocal = isInitialized;
            }
            if (isInitializedLocal) {
                StringFog.decrypt("", "");
                NetLogger.logError(TAG);
            } else {
                this.config = config;
            }
        }
    }

    @Override
    public final void setSegment(ISAdQualitySegment adQualitySegment) {
        boolean shutdownLocal;
        synchronized (this) {
            shutdownLocal = isShutdown;
        }
        if (shutdownLocal) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return;
        }
        // Segment handling runs on the poster thread. Only the shutdown flag is checked here, so
        // segments may be set before the SDK is ready.
        ThreadPoster.post(new SegmentTask(this, adQualitySegment));
    }

    @Override
    public final void setMetaData(String key, String value) {
        try {
            boolean shutdown;
            synchronized (this) {
                shutdown = isShutdown;
            }
            if (shutdown) {
                StringFog.decrypt("", "");
                NetLogger.logError(TAG);
                return;
            }
            // Metadata is accepted only once the SDK is ready.
            if (!isSdkReady()) {
                StringFog.decrypt("", "");
                NetLogger.logError(TAG);
                return;
            }
            // An empty key or value is ignored without logging.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;

            // Reserved keys skip the duplicate and length checks. Other keys are rejected if
            // already present in the session metadata, or if the key or value fails the 64 length
            // check.
            if (!MetaKeyValidator.reservedKeys.contains(key)) {
                if (MetaKeyValidator.isDuplicate(getSessionData().pendingCallbacks, key)) {
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    NetLogger.logError(TAG);
                    return;
                }
                if (!ErrorLogger.isValidLength(64, key)
                        || !ErrorLogger.isValidLength(64, value)) {
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    StringFog.decrypt("", "");
                    NetLogger.logError(TAG);
                    return;
                }
            }
            // Stores into the session's pendingCallbacks map, which fetchConfig later reads for an
            // inline config JSON.
            AdQualityState state = getSessionData();
            if (key != null) {
                if (value == null) {
                    state.pendingCallbacks.remove(key);
                } else {
                    state.pendingCallbacks.put(key, value);
                }
            }
            // One specific key also copies its value into the session's lastError field.
            if (StringFog.decrypt("", "").equals(key)) {
                getSessionData().lastError = value;
            }
        } catch (Exception e) {
            String context = ReportUtils.UrlBuilder.build("", "", key);
            ErrorLogger.logException(TAG, context, e, true, false, true);
        }
    }

    @Override
    public final void setUserConsent(boolean consent) {
        // Written without checking shutdown or readiness, so consent can be set before
        // initialization.
        getSessionData().userConsent = consent;
    }

    @Override
    public final void setAdListener(ISAdQualityAdListener adListener) {
        boolean shutdownLocal;
        synchronized (this) {
            shutdownLocal = isShutdown;
        }
        if (shutdownLocal) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
        } else {
            // The listener can be set before initialization; only shutdown blocks it.
            this.adListener = adListener;
        }
    }

    @Override
    public final void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue customMediationRevenue) {
        boolean shutdown;
        synchronized (this) {
            shutdown = isShutdown;
        }
        if (shutdown) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return;
        }
        if (!isSdkReady()) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return;
        }
        // LevelPlay revenue with non-empty custom data skips the revenue and ad type checks and is
        // posted at once.
        if (customMediationRevenue != null
                && customMediationRevenue.getMediationNetwork() == ISAdQualityMediationNetwork.LEVEL_PLAY
                && customMediationRevenue.getCustomData() != null
                && customMediationRevenue.getCustomData().length() > 0) {
            ThreadPoster.post(new LevelPlayRevenueTask(revenueReporter, customMediationRevenue));
            return;
        }
        if (customMediationRevenue != null) {
            // Negative revenue is rejected; zero passes.
            if (customMediationRevenue.getRevenue() < 0.0) {
                StringFog.decrypt("", "");
                NetLogger.logError(RevenueReporter.TAG);
                return;
            }
            ISAdQualityMediationNetwork mediationNetwork = customMediationRevenue.getMediationNetwork();
            // A null network, or one with no name from RevenueReporter, falls through to the error
            // log at the end.
            if (mediationNetwork != null
                    && !TextUtils.isEmpty(RevenueReporter.getNetworkName(mediationNetwork))) {
                ISAdQualityAdType adType = customMediationRevenue.getAdType();
                // Only interstitial, video, rewarded video and rewarded ad types get past this
                // check.
                if (adType != ISAdQualityAdType.INTERSTITIAL && adType != ISAdQualityAdType.VIDEO
                        && adType != ISAdQualityAdType.REWARDED_VIDEO && adType != ISAdQualityAdType.REWARDED
                        && (customMediationRevenue.getMediationNetwork() != ISAdQualityMediationNetwork.LEVEL_PLAY
                        || customMediationRevenue.getCustomData() == null
                        || customMediationRevenue.getCustomData().length() <= 0)) {
                    StringFog.decrypt("", "");
                    NetLogger.logError(RevenueReporter.TAG);
                    return;
                }
                RevenueTask revenueTask = new RevenueTask(revenueReporter, customMediationRevenue);
                // Reporting is delayed by a value from the server settings, defaulting to 3000
                // when there is no server config or the key is missing.
                ServerConfig serverConfig = AdQualitySdk.getConfigManager().serverConfig;
                ThreadPoster.postDelayed(revenueTask,
                        serverConfig != null
                                ? serverConfig.settings.optInt(StringFog.decrypt("", ""), 3000) : 3000);
                return;
            }
            StringFog.decrypt("", "");
            NetLogger.logError(RevenueReporter.TAG);
        }
    }

    @Override
    public final synchronized void shutdown() {
        // Synchronous shutdown; the instance lock taken here is reentrant with the one inside
        // shutdownSdk.
        shutdownSdk(false);
    }

    // ==================== Lifecycle ====================

    public final void shutdownSdk(boolean async) {
        // The whole shutdown runs under the instance lock, and the nested lock on the same object
        // is reentrant.
        synchronized (this) {
            try {
                boolean shutdownLocal;
                synchronized (this) {
                    shutdownLocal = isShutdown;
                }
                if (shutdownLocal) {
                    StringFog.decrypt("", "");
                    NetLogger.logError(TAG);
                    return;
                }
                // Shutdown before readiness is refused here; requestShutdown covers that state.
                if (!isSdkReady()) {
                    StringFog.decrypt("", "");
                    NetLogger.logError(TAG);
                    return;
                }

                // The message and the event payload differ only by whether the shutdown is async.
                String msg = StringFog.decrypt("", "");
                if (async) {
                    msg = msg + StringFog.decrypt("", "");
                }
                JSONObject json = new JSONObject();
                String extra = async ? StringFog.decrypt("", "")
                        : StringFog.decrypt("", "");
                try {
                    json.put(StringFog.decrypt("", ""), extra);
                } catch (JSONException localJSONException) {
                    // ignore
                }
                // The shutdown event is logged while the event tracker is still active, before it
                // is reset below.
                executorHolder.logEvent(
                        StringFog.decrypt("", ""), json, null, null);

                // An optional sub-config value, when non-empty, is appended to the message
                // delivered to listeners.
                ConfigManager configMgr = AdQualitySdk.getConfigManager();
                String configKey = SEGMENT_KEY;
                MetaEntry entry = null;
                if (configKey != null) {
                    entry = (MetaEntry) configMgr.parseSubConfigs().get(configKey);
                }
                String param2 = entry != null ? entry.value : null;

                if (!TextUtils.isEmpty(param2)) {
                    msg = msg + StringFog.decrypt("", "") + param2;
                }

                NetLogger.logDebug(TAG);
                // Listeners hear of the shutdown before the flag is set and resources are
                // released.
                notifyInitListeners(initListeners,
                        ISAdQualityInitError.AD_QUALITY_SDK_WAS_SHUTDOWN, msg);
                // From here on every public call sees the shutdown. The releases below run in
                // order, and an exception in any of them skips the rest but leaves isShutdown
                // true.
                isShutdown = true;
                AdQualitySdk.getConfigManager().release();

                MessageQueueOwner.get(appContext).clearQueue();

                segmentManager.reset();
                StateReceiver receiver = receiverHolder.receiver;
                // Unregisters the state receiver from its own context and records on the holder
                // that it was unregistered.
                receiver.context.unregisterReceiver(receiver);
                receiverHolder.unregistered = true;
                executorHolder.reset();
                PackageManagerRef.instance.reset();

                // Clears the cached context under ReflectionContext's class lock.
                synchronized (ReflectionContext.class) {
                    ReflectionContext.cachedContext = null;
                }
            } catch (Exception e) {
                // Failures are logged rather than thrown to the caller.
                ErrorLogger.logException(TAG, StringFog.decrypt("", ""), e, true, false, true);
            }
        }
    }

    // Only flags the request while the SDK is neither shut down nor ready yet
    public final void requestShutdown() {
        synchronized (this) {
            if (isShutdown) {
                StringFog.decrypt("", "");
                NetLogger.logError(TAG);
                return;
            }
            // Once the SDK is ready the request is refused and logged, because shutdown handles
            // that state.
            if (isSdkReady()) {
                StringFog.decrypt("", "");
                NetLogger.logError(TAG);
                return;
            }
            isShutdownRequested = true;
        }
    }

    /**
     * Synchronized so a read sees the value written by markShutdown on another thread.
     */
    public final synchronized boolean isSdkReady() {
        return isSdkReady;
    }

    /**
     * Shared precondition check for user-id operations. Each failure logs and returns false, and
     * shutdown is checked before readiness, which is checked before the id.
     */
    public final boolean validateInit(String userId) {
        boolean shutdownLocal;
        synchronized (this) {
            shutdownLocal = isShutdown;
        }
        if (shutdownLocal) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return false;
        }
        if (!isSdkReady()) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
            return false;
        }
        return true;
    }

    // ==================== Fetch & Report ====================

    public final void fetchConfig(Context context, String userId,
                              boolean isUserIdChanging, boolean isForeground, boolean isSdkInitiated) {
        // Saves the previous user id before overwriting it, so InitializeTask receives both the
        // old and the new value.
        AdQualityState sess = getSessionData();
        String oldPlatform;
        synchronized (sess) {
            oldPlatform = sess.platform;
        }
        sess = getSessionData();
        synchronized (sess) {
            sess.platform = userId;
        }
        // The new id is stored even when null; only the logging differs by case.
        if (userId == null) {
            StringFog.decrypt("", "");
            NetLogger.logError(TAG);
        } else if (userId.equals(StringFog.decrypt("", ""))) {
            StringBuilder sb = new StringBuilder();
            ErrorLogger.appendDetails("", "", userId, sb);
            sb.append(StringFog.decrypt("", ""));
            NetLogger.logError(TAG);
        } else {
            ErrorLogger.appendSummary("", "", userId, new StringBuilder());
            NetLogger.logInfo(TAG, TAG, true);
        }

        ConfigManager cm = AdQualitySdk.getConfigManager();
        InitializeTask initTask = new InitializeTask(
                this, isUserIdChanging, context, isForeground, oldPlatform, isSdkInitiated);
        // The init task is posted only if the config manager has a handler; otherwise it is not
        // run.
        Handler configHandler = cm.handler;
        if (configHandler != null) {
            configHandler.post(new ConfigTaskRunnable(cm, initTask));
        }

        JSONObject configResponse = null;
        AdQualityState sess2 = getSessionData();
        // If session metadata carries an inline config JSON, it is applied directly instead of
        // starting a fetch. Invalid JSON leaves configResponse null and falls back to the normal
        // start.
        ConcurrentHashMap metaData = sess2.pendingCallbacks;
        if (metaData != null
                && metaData.containsKey(StringFog.decrypt("", ""))) {
            try {
                String configJson = (String) metaData.get(
                        StringFog.decrypt("", ""));
                configResponse = new JSONObject(configJson);
            } catch (JSONException localJSONException) {
                // ignore
            }
        }
        if (configResponse != null) {
            ConfigManager cm2 = AdQualitySdk.getConfigManager();
            AdQualityState sess3 = getSessionData();
            // Resets the start time and binds the session before applying the JSON, then posts the
            // ready signal on the manager's handler under its lock.
            cm2.lastStartTime = 0L;
            cm2.state = sess3;
            cm2.updateFromJson(configResponse);
            cm2.initOnDemand();
            synchronized (cm2) {
                Handler readyHandler = cm2.handler;
                if (readyHandler != null) {
                    readyHandler.post(new ConfigReadyRunnable(cm2));
                }
            }
        } else {
            // With no inline config, the manager starts its own fetch using the session.
            AdQualitySdk.getConfigManager().start(
                    context, getSessionData(), true);
        }
    }

    /**
     * Locked accessor; getSession returns the same reference for static callers.
     */
    public final synchronized AdQualityState getSessionData() {
        return session;
    }

    // ==================== Internal ====================

    public static void notifyInitListeners(Set listeners,
                                             ISAdQualityInitError error, String extra) {
        // A null set does nothing; otherwise the callbacks are dispatched to the main thread.
        if (listeners == null) return;
        ThreadPoster.runOnMain(new PendingCallback2Holder(listeners, error, extra));
    }

    /**
     * Sets isSdkReady true under the instance lock. It is the only place in this class that sets
     * it true, and after it the metadata, revenue, user-id and shutdown calls are accepted.
     */
    public static void markShutdown(AdQualityImpl self) {
        synchronized (self) {
            self.isSdkReady = true;
        }
    }

    /**
     * Static form of getSessionData for callers that hold the instance.
     */
    public static AdQualityState getSession(AdQualityImpl self) {
        synchronized (self) {
            return self.session;
        }
    }

    public static boolean isShutdownPendingSync(AdQualityImpl self) {
        synchronized (self) {
            return self.isShutdownPending;
        }
    }

    /**
     * Releases the init claim so initializeSdk can pass its state check again.
     */
    public static void clearInitFlag(AdQualityImpl self) {
        synchronized (self) {
            self.isInitialized = false;
        }
    }

    /**
     * Registers a connectivity receiver whose callbacks run on the worker handler. A registration
     * failure is logged and swallowed.
     */
    public static void registerConnectivityReceiver(AdQualityImpl self, Context context) {
        try {
            Handler identityHandler = ThreadPoster.workerHandler;
            context.registerReceiver(new ConnectivityReceiver(),
                    new IntentFilter(StringFog.decrypt("", "")),
                    null, identityHandler);
        } catch (Throwable t) {
            StringFog.decrypt("", "");
            NetLogger.logErrorDetailed(TAG,
                    TAG, null, true);
        }
    }

    /**
     * Runs only when the string store holds a non-empty value for that key. The value is encoded
     * with the SDK version, package name, user agent and a key, then written to a named
     * preferences file, and the store's primaryKey is called. An encoding or write failure is
     * ignored, and primaryKey still runs.
     */
    public static void startUserIdSync(AdQualityImpl self, Context context) {
        String uid = self.stringStore.getStringValue(
                StringFog.decrypt("", ""));
        if (!TextUtils.isEmpty(uid)) {
            String ssaidPrefs = StringFog.decrypt("", "");
            String secretKey = StringFog.decrypt("", "");
            Context appContextLocal = context.getApplicationContext();
            PrefsWriter prefsWriter = new PrefsWriter(appContextLocal, ssaidPrefs);
            RequestEncoder encoder = new RequestEncoder(
                    ErrorLogger.sdkVersion,
                    appContextLocal.getPackageName(),
                    DeviceUtils.userAgent(appContextLocal), secretKey);
            String prefEntryKey = StringFog.decrypt("", "");
            try {
                String data = encoder.encode(uid);
                prefsWriter.put(prefEntryKey, data);
            } catch (Throwable ignored) {
            }
            self.stringStore.primaryKey(
                    StringFog.decrypt("", ""));
        }
    }
}
