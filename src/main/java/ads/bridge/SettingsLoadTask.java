/*
 * Handles a settings payload and then sends it as a connection request on a background thread.
 * execute first passes the payload to the session's data handler. It then picks an API endpoint
 * from the default settings and joins it to the configured connection URL prefix. Debug mode uses
 * the alternate endpoint, and either endpoint may be replaced by a value from a nested JSON
 * object. The request also carries the advertising-id state, the context and a retry-count flag.
 * Logging and an early return happen when the URL is empty or the receiver is set to skip sending.
 */
package ads.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class SettingsLoadTask extends BaseTask {
    public final AdapterHolder adapter;
    public final JSONObject payload;

    @Override
    public final void execute() {
        SessionState adapterSession = this.adapter.sessionState;
        adapterSession.adSession.dataHandler.handle(this.payload);
        AdSession adSession = adapterSession.adSession;
        ReceiverHolder receiverHolder = adSession.receiver;
        ConfigKeys configKeys = adSession.keys;
        String apiEndpoint;
        // The settings JSON may override the default endpoint.
        if (AdQualitySdk.getConfigManager().isDebug) {
            DefaultSettings defaultSettings = adSession.getDefaultSettings();
            JSONObject settingsJson;
            // Only the config reference is read under the settings lock; the lookups below run on
            // that reference outside the lock.
            synchronized (defaultSettings) {
                settingsJson = defaultSettings.config;
            }
            JSONObject overrides = settingsJson.optJSONObject(StringFog.decrypt("", ""));
            if (overrides != null) {
                apiEndpoint = overrides.optString(StringFog.decrypt("", ""), defaultSettings.alternateApiEndpoint);
            } else {
                apiEndpoint = defaultSettings.alternateApiEndpoint;
            }
        } else {
            DefaultSettings defaultSettings = adSession.getDefaultSettings();
            JSONObject settingsJson;
            synchronized (defaultSettings) {
                settingsJson = defaultSettings.config;
            }
            JSONObject overrides = settingsJson.optJSONObject(StringFog.decrypt("", ""));
            if (overrides != null) {
                apiEndpoint = overrides.optString(StringFog.decrypt("", ""), defaultSettings.apiEndpoint);
            } else {
                apiEndpoint = defaultSettings.apiEndpoint;
            }
        }
        String connectionUrlPrefix = configKeys.connectionUrl;
        // A null prefix or endpoint is replaced by an empty string instead of being appended as
        // text.
        String connectionUrl = new StringBuilder(connectionUrlPrefix == null ? "" : connectionUrlPrefix).append(StringFog.decrypt("", "")).append(apiEndpoint != null ? apiEndpoint : "").toString();
        AdSession currentSession = adapterSession.adSession;
        AdQualityState adQualityState = currentSession.state.advertisingId;
        Context context = currentSession.context;
        ConfigManager configManager = AdQualitySdk.getConfigManager();
        JSONObject managerConfig;
        synchronized (configManager) {
            managerConfig = configManager.config;
        }
        // The flag is true only when the platform config key is set to true and the last recorded
        // retry count differs from the current one; a missing key counts as false.
        boolean appendRetryCount = managerConfig.optBoolean(configManager.platformConfigKey, false) && configManager.lastRetryCount != configManager.getRetryCount();
        ResponseDispatcher responseDispatcher = new ResponseDispatcher(adapterSession);
        // This check runs after the dispatcher is built but before any request is created, so
        // nothing is sent for an empty URL.
        if (TextUtils.isEmpty(connectionUrl)) {
            String tag = ReceiverHolder.TAG;
            StringFog.decrypt("", "");
            DebugLog.warn(tag, tag, true);
            return;
        }
        ConnectionRequest connectionRequest = new ConnectionRequest(this.payload, connectionUrl, adQualityState, context, appendRetryCount);
        if (receiverHolder.skipSend) {
            String tag = ReceiverHolder.TAG;
            StringFog.decrypt("", "");
            DebugLog.error(tag);
            return;
        }
        AsyncRequestRunnable requestRunnable = new AsyncRequestRunnable(receiverHolder, responseDispatcher, connectionRequest);
        String executorTag = BackgroundExecutor.TAG;
        try {
            // A new single-thread executor is created on each call, and a failure to submit is
            // caught and logged without being rethrown.
            Executors.newSingleThreadExecutor().execute(requestRunnable);
        } catch (Throwable e) {
            ErrorLogger.logException(BackgroundExecutor.TAG, StringFog.decrypt("", ""), e, false);
        }
    }

    public SettingsLoadTask(AdapterHolder adapterHolder, JSONObject payload) {
        this.adapter = adapterHolder;
        this.payload = payload;
    }
}
