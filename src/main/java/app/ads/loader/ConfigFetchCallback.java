/*
 * Handles the outcome of an app-config fetch, receiving a success flag, a result kind and the
 * response body as three untyped arguments. When the server gave no response, it moves the API
 * client's base URL to a "v10/" path, clears the stored config and fetches again with a higher
 * retry count. A successful body whose code is 1 is saved with its remote-config interval, then
 * remote config is reloaded, an event is posted and the callback gets true. The other paths end by
 * giving the callback false.
 */
package app.ads.loader;

import app.common.UnitResult;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import app.callback2.ThreeArgFunction;


import app.home.MainActionHandler;

import app.net.request2.TemplateClient;

import app.secure.SecureData;

import app.config4.ApiResponse;

import app.ads4.AppPreferences;

import app.media3.MediaUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.AppEvent;

import app.events.EventData;

public final class ConfigFetchCallback implements ThreeArgFunction {
    public final App app;
    public final MainActionHandler callback;
    /**
     * Retries run only while this is at most 3, and each retry passes it plus one, so a chain
     * starting at 1 retries with 2, 3 and 4, then stops.
     */
    public final int retryCount;

    public ConfigFetchCallback(int i, App app, MainActionHandler mainActionHandler) {
        this.retryCount = i;
        this.app = app;
        this.callback = mainActionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxing throws if the flag is null, and a wrong argument type throws
        // ClassCastException.
        boolean booleanValue = (Boolean) obj;
        TemplateClient.ConfigResult configResult = (TemplateClient.ConfigResult) obj2;
        String str = (String) obj3;
        App.Companion companion = App.appInitializer;
        if (configResult == TemplateClient.ConfigResult.SERVER_NOT_REPONSE) {
            // No server response: switch to the v10 endpoint and retry a limited number of times
            if (this.retryCount <= 3) {
                TemplateClient configStore = this.app.getApiClient();
                String url = ((SecureData) configStore.baseUrlLazy.getValue()).getUrl();
                // The client's baseUrl field is overwritten, so later requests through this client
                // use the v10 path.
                configStore.baseUrl = url.concat("v10/");
                MediaUtils.getPreferences(this.app).setAppConfigData("");
                // Passing the same callback lets the final true or false still reach the first
                // caller.
                this.app.fetchAppConfig(this.callback, this.retryCount + 1);
                return UnitResult.INSTANCE;
            }
        } else if (booleanValue) {
            try {
                if (str != null) {
                    // Malformed JSON or missing data throws here and is caught below, which clears
                    // the stored config.
                    ApiResponse apiResponse = this.app.getGson().fromJson(str, ApiResponse.class);
                    // Any code other than 1 skips the save and falls through to the false result
                    // without clearing stored config.
                    if (apiResponse.getCode() == 1) {
                        AppPreferences preferences = MediaUtils.getPreferences(this.app);
                        String json = this.app.getGson().toJson(apiResponse.getData());
                        preferences.setAppConfigData(json);
                        AppPreferences preferences2 = MediaUtils.getPreferences(this.app);
                        long expireTime = apiResponse.getData().getRemoteConfigInterval();
                        preferences2.firebaseRemoteConfigIntervalStore.setValue(preferences2, AppPreferences.properties[14], expireTime);
                        // Remote config is reloaded only after both the data and the interval are
                        // stored.
                        this.app.loadRemoteConfig(true);
                        EventBus.getDefault().post(new EventData(AppEvent.APP_CONFIG_FETCHED));
                        this.callback.invoke(Boolean.TRUE);
                        return UnitResult.INSTANCE;
                    }
                } else {
                    MediaUtils.getPreferences(this.app).setAppConfigData("");
                }
            } catch (Exception unused) {
                MediaUtils.getPreferences(this.app).setAppConfigData("");
            }
        } else {
            MediaUtils.getPreferences(this.app).setAppConfigData("");
        }
        // Also reached when retries are exhausted, without clearing stored config.
        this.callback.invoke(Boolean.FALSE);
        return UnitResult.INSTANCE;
    }
}
