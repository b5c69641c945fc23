/*
 * Runs one configuration sync for an ad network and picks one of three paths by the SDK version.
 * It first builds a request JSON and stores it in the dispatcher's shared cache. A version equal
 * to a fixed string, or a successful dispatcher start, logs and posts a report to the listener.
 * Otherwise the version is checked against the context's range unless remote config overrides the
 * check: a rejected version is reported as an error, and an accepted one schedules a
 * ConfigUpdateTask and queues the context as pending.
 */
package ads.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSyncTask extends BaseTask {
   public final EventDispatcher dispatcher;
   public final TaskContext context;
   /**
    * Holds the adType constructor argument; listener events and error messages use it as the
    * identifier.
    */
   public final String requestParams;
   /**
    * Holds sdkName, which starts the unsupported-version error message.
    */
   public final String prefix;

   public ConfigSyncTask(EventDispatcher dispatcher, TaskContext context, String adType, String sdkName) {
      this.dispatcher = dispatcher;
      this.context = context;
      this.requestParams = adType;
      this.prefix = sdkName;
   }

   @Override
   public final void onError(Throwable e) {
      // The listener may be null, so an event is posted to the main thread only when one is set.
      ErrorListener listener = this.dispatcher.errorListener;
      if (listener != null) {
         ThreadPoster.runOnMain(new ErrorEvent(listener, this.requestParams, AdSubState.exportDialog));
      }

      ActionClickListener.reportError(
         StringFog.decrypt("", ""),
         StringFog.decrypt("", "") + this.requestParams,
         e,
         true,
         true,
         true
      );
   }

   @Override
   public final void run() throws JSONException {
      // The same JSONObject instance is cached below, so later put and remove calls on it also
      // change the cached entry.
      JSONObject object = EventDispatcher.buildRequestJson(this.dispatcher, this.context);
      object.put(StringFog.decrypt("", ""), true);
      EventDispatcher eventDispatcher = this.dispatcher;
      HashMap cache;
      // Only the read of the cache reference is locked; the put into the map happens outside the
      // lock.
      synchronized(eventDispatcher) {
         cache = eventDispatcher.cache;
      }
      cache.put(this.context.settings.cacheKey, object);

      String version = this.context.sdk.getVersion();
      ErrorListener listener = this.dispatcher.errorListener;
      if (StringFog.decrypt("", "").equals(version)) {
         String message = StringFog.decrypt("", "");
         String adType = this.context.settings.adType;
         StringFog.decrypt("", "");
         NetLogger.logDebug(message);

         if (listener != null) {
            ThreadPoster.runOnMain(new ReportEvent(listener, this.requestParams, AdState.current));
         }
      } else if (this.dispatcher.start(this.requestParams)) {
         String message = StringFog.decrypt("", "");
         String adType = this.context.settings.adType;
         StringFog.decrypt("", "");
         NetLogger.logDebug(message);

         if (listener != null) {
            ThreadPoster.runOnMain(new ReportEvent(listener, this.requestParams, AdState.current));
         }

         object.put(StringFog.decrypt("", ""), true);
      } else {
         RemoteConfig remoteConfig = ConfigProvider.getConfig();
         JSONObject configValues;
         synchronized(remoteConfig) {
            configValues = remoteConfig.values;
         }

         // The version range check is skipped when the remote config overrides it
         if (!configValues.optBoolean(remoteConfig.versionCheckOverrideKey)) {
            TaskContext taskContext = this.context;
            // Reject SDK versions that are missing or outside the supported range
            if (!EventDispatcher.defaultKey.equals(version) && (TextUtils.isEmpty(version)
               || ActionClickListener.compareVersions(version, taskContext.settings.minVersion) < 0
               || ActionClickListener.compareVersions(version, taskContext.settings.maxVersion) > 0)) {
               object.put(StringFog.decrypt("", ""), false);
               if (listener != null) {
                  ThreadPoster.runOnMain(new ErrorEvent(listener, this.requestParams, AdSubState.defaultState));
               }

               String errorTag = StringFog.decrypt("", "");
               StringBuilder builder = new StringBuilder();
               builder.append(this.prefix);
               ActionClickListener.appendSuffix("", "", version, builder);
               ActionClickListener.reportError(
                  errorTag,
                  ActionClickListener.buildMessage("", "", builder),
                  null,
                  true,
                  true,
                  false
               );

               TaskContext lockedContext = this.context;
               boolean ready;
               // The SDK's ready state is read under the context lock, and the init callback is
               // told of the failure only when it is ready.
               synchronized(lockedContext) {
                  ready = lockedContext.sdk.isReady();
               }

               if (ready) {
                  EventDispatcher lockedDispatcher = this.dispatcher;
                  InitCallback initCallback;
                  synchronized(lockedDispatcher) {
                     initCallback = lockedDispatcher.initCallback;
                  }
                  initCallback.adQualitySdkInitFailed(
                     ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET,
                     ActionClickListener.buildMessage(
                        "",
                        "",
                        new StringBuilder().append(this.context.settings.adType).append(StringFog.decrypt("", "")).append(this.context.sdk.getVersion())
                     )
                  );
               }

               // This removal is needed here because the early return skips the removal at the end
               // of run.
               object.remove(StringFog.decrypt("", ""));
               return;
            }
         }

         ThreadPoster.postOrExecute(new ConfigUpdateTask(this));
         EventDispatcher lockedDispatcher = this.dispatcher;
         ArrayList pendingTasks;
         // Only the list reference is read under the lock; the context is appended after the lock
         // is released.
         synchronized(lockedDispatcher) {
            pendingTasks = lockedDispatcher.pendingTasks;
         }
         pendingTasks.add(this.context);
      }

      // Runs after the first two branches and after an accepted version, undoing the key put at
      // the start.
      object.remove(StringFog.decrypt("", ""));
   }
}
