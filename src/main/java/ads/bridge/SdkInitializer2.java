/*
 * Runs the ad quality SDK's one-time setup as a task. It copies settings from an ISAdQualityConfig
 * into the shared AdQualityImpl state and its session, then builds the receiver, registry,
 * session, dispatcher and reporter objects, each handed to the ones built after it. It posts
 * key-fetch and session work to the config manager's handler and finally starts a config fetch
 * with the resolved user id. Some writes to shared state fields happen under the state object's
 * lock. Any throwable stops the sequence and is reported to the state's init listeners as an init
 * exception.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Map;
import java.util.UUID;

/**
 * Task whose runInitialization does the work; the callbacks it creates (ConfigInitListener,
 * KeyFetchTask, SessionRunnable and others) each receive this instance.
 */
public final class SdkInitializer2 extends BaseTask {
    /**
     * Shared SDK state; most of what runInitialization builds is stored in its fields.
     */
    public final AdQualityImpl state;
    public final ISAdQualityConfig config;
    public final String appKey;
    /**
     * Used in place of appKey wherever appKey is null or empty.
     */
    public final String fallbackKey;
    public final Application application;
    public final Activity activity;

    public SdkInitializer2(AdQualityImpl state, ISAdQualityConfig config, String appKey, String fallbackKey,
                    Application application, Activity activity) {
        this.state = state;
        this.config = config;
        this.appKey = appKey;
        this.fallbackKey = fallbackKey;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void runInitialization() {
        try {
            String userId = config.getUserId();
            ISAdQualityLogLevel logLevel = config.getLogLevel();
            synchronized (state) {
                state.logLevel = logLevel;
            }
            // only waits for the state lock
            synchronized (state) {
            }
            // Both branches only log; which message is used depends on whether an app key was
            // given.
            if (TextUtils.isEmpty(appKey)) {
                String message = StringFog.decrypt("", "");
                StringFog.decrypt("", "");
                NetLogger.logInfo(message, message, true);
            } else {
                String message = StringFog.decrypt("", "");
                StringFog.decrypt("", "");
                NetLogger.logInfo(message, message, true);
            }
            // Marks the context's message queue owner as started, under that owner's own lock.
            MessageQueueOwner queueOwner = MessageQueueOwner.getInstance(application.getApplicationContext());
            synchronized (queueOwner) {
                queueOwner.started = true;
            }
            boolean testMode = config.isTestMode();
            // Test mode is stored as the pending-shutdown flag under the state lock.
            synchronized (state) {
                state.isShutdownPending = testMode;
            }
            if (config.isTestMode()) {
                String message = StringFog.decrypt("", "");
                StringFog.decrypt("", "");
                NetLogger.logError(message);
            }
            // A failed class lookup is swallowed, so a missing class does not abort
            // initialization.
            try {
                Class.forName(StringFog.decrypt("", ""));
            } catch (Throwable ignored) {}
            // With an activity, the screen size is reported while holding the ScreenInfoReporter
            // class lock; otherwise the application context is used without that lock.
            if (activity != null) {
                synchronized (ScreenInfoReporter.class) {
                    ScreenInfoReporter.reportScreenSize(activity.getApplicationContext());
                }
            } else if (application != null) {
                ScreenInfoReporter.reportScreenSize(application.getApplicationContext());
            }
            // Only one identifier is set: a non-empty appKey goes to sessionId, otherwise
            // fallbackKey goes to advertisingId.
            if (!TextUtils.isEmpty(appKey)) {
                AdQualityImpl.getSession(state).sessionId = appKey;
            } else {
                AdQualityImpl.getSession(state).advertisingId = fallbackKey;
            }
            AdQualityImpl.getSession(state).userAgent = config.getInitializationSource();
            AdQualityImpl.getSession(state).initialized = config.getCoppa();
            AdQualityImpl.getSession(state).deviceIdType = config.getDeviceIdType();
            if (config.getMetaData() != null) {
                SessionData session = AdQualityImpl.getSession(state);
                Map<String, String> metaData = config.getMetaData();
                // Clearing first means the config's metadata replaces, rather than merges with,
                // any earlier init metadata.
                session.initMetadata.clear();
                if (metaData != null) {
                    session.initMetadata.putAll(metaData);
                }
                // When the metadata holds the looked-up key, its value becomes the session's
                // lastError.
                if (config.getMetaData().containsKey(StringFog.decrypt("", ""))) {
                    AdQualityImpl.getSession(state).lastError = config.getMetaData().get(StringFog.decrypt("", ""));
                }
            }
            Context appCtx = application.getApplicationContext();
            state.appContext = appCtx;
            // Example: appKey "" passes fallbackKey here, while appKey "k1" passes "k1".
            PackageManagerRef.INSTANCE.configure(appCtx, TextUtils.isEmpty(appKey) ? fallbackKey : appKey);
            // The receiver holder is created before the config manager and receiver registry calls
            // below, which both take it.
            state.receiverHolder = new ReceiverHolder(appCtx);
            state.stringStore = new MainThread(appCtx, state.listenerRegistry.trackingEnabled, new String(new char[0]));
            ConfigManager configManager = AdQualitySdk.getInstance();
            configManager.initialize(appCtx, state.receiverHolder, state.listenerRegistry,
                    new ConfigInitListener(this), AdQualityImpl.isShutdownPendingSync(state));
            state.receiverRegistry = new ReceiverRegistry(appCtx, state.receiverHolder, state.listenerRegistry.platform);
            String trackingId = SdkFieldKeys.getSdkKey(appCtx);
            ConfigManager fetchManager = AdQualitySdk.getInstance();
            KeyFetchTask keyFetchTask = new KeyFetchTask(this, trackingId);
            Handler fetchHandler = fetchManager.handler;
            // If the manager has no handler, the key fetch is not posted; the session post below
            // follows the same rule.
            if (fetchHandler != null) {
                fetchHandler.post(new FetchDataRunnable(fetchManager, keyFetchTask));
            }
            ConfigManager sessionManager = AdQualitySdk.getInstance();
            SessionRunnable sessionRunnable = new SessionRunnable(this);
            Handler sessionHandler = sessionManager.handler;
            if (sessionHandler != null) {
                sessionHandler.post(new SessionDataRunnable(sessionManager, sessionRunnable));
            }
            AdQualityImpl.startUserIdSync(state, appCtx);
            // Built after the session fields above are set, since it takes the session object; the
            // dispatcher, reporter and config holder below all take it.
            state.executorHolder = new AdSession3(appCtx, AdQualityImpl.getSession(state),
                    state.listenerRegistry, activity != null, trackingId,
                    new SessionInfo(this));
            String resolvedUserId = userId;
            // Without a caller-set user id, a stored id is used instead. The first run generates a
            // random UUID and saves it, so later runs reuse the same id. debugMode is also set to
            // true in this case.
            if (!config.isUserIdSet()) {
                AdQualityImpl.getSession(state).debugMode = true;
                AdSession3 segDebug = state.executorHolder;
                MainThread segStorage = new MainThread(segDebug.context, AdSession3.prefsName, AdSession3.prefsKey);
                String debugKey = AdSession3.userIdKey;
                String storedUserId = segStorage.getString(debugKey);
                if (TextUtils.isEmpty(storedUserId)) {
                    storedUserId = UUID.randomUUID().toString();
                    segStorage.putString(debugKey, storedUserId);
                }
                resolvedUserId = storedUserId;
            }
            boolean shutdownRequested;
            // Read under the lock. The ready callback is installed only when a shutdown was
            // requested before this point, while the error callback is always installed.
            synchronized (state) {
                shutdownRequested = state.isShutdownRequested;
            }
            if (shutdownRequested) {
                state.executorHolder.setReadyCallback(new ReadyCallback(this));
            }
            state.executorHolder.setErrorCallback(new PendingCallback(this));
            ErrorListener errorListener = new ErrorListener();
            // The dispatcher takes the registry and executor holder created above; its listener
            // holder's callback is then set to an EventCallback bound to this task.
            state.segmentManager = new EventDispatcher(state.receiverRegistry,
                    state.executorHolder, trackingId, errorListener, new SdkInitCallback(this));
            EventDispatcher segmentManager = state.segmentManager;
            EventCallback eventCallback = new EventCallback(this);
            segmentManager.listenerHolder.callback = eventCallback;
            state.revenueReporter = new RevenueReporter(state.segmentManager);
            state.configHolder = new ConfigHolder(state.executorHolder);
            String debugMessage = StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            NetLogger.logDebug(debugMessage);
            String effectiveUserId = resolvedUserId;
            // Prefers the activity as the context for the fetch, falling back to the application
            // context.
            Context fetchContext = activity != null ? activity : appCtx;
            state.fetchConfig(fetchContext, effectiveUserId, true, false, true);
            AdQualityImpl.registerConnectivityReceiver(state, appCtx);
            // These two calls run only when every earlier step succeeded.
            AdQualityImpl.markShutdown(state);
            AdQualityImpl.clearInitFlag(state);
        } catch (Throwable t) {
            String message = StringFog.decrypt("", "");
            ErrorLogger.logErrorWithThrowable(StringFog.decrypt("", ""), message, t, true, false, true);
            AdQualityImpl.notifyInitListeners(state.initListeners, ISAdQualityInitError.EXCEPTION_ON_INIT, message);
        }
    }
}
