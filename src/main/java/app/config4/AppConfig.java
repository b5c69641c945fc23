/*
 * Holds server configuration in which most sections arrive as JSON text rather than as nested
 * objects, and turns each section into its typed model on demand with Gson. Some getters return
 * the raw strings, while others decode a section, taking the App for its Gson instance or fetching
 * it through App.getInstance(). Absent or empty sections fall back in two ways: the editor, app
 * data and watermark getters build fresh default objects, while the home banner, ads, update and
 * remote config methods return null, so callers must check those. Nothing is cached, so each call
 * parses the text again.
 */
package app.config4;

import com.google.gson.annotations.SerializedName;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import java.util.ArrayList;

import app.ads.config.AdPlacement;
import app.editor.config.EditorConfig;
import p000.config.banner.HomeBannerResponse;
import app.settings2.AppData;
import app.update.VersionInfo;
import app.watermark.WatermarkData;
import remoteconfig.RemoteConfig;

public class AppConfig {
    @SerializedName("adsDataV2")
    private String adsDataV2 = "";
    @SerializedName("apiCacheVer")
    private String apiCacheVer = "";
    @SerializedName("appData")
    private String appData;
    @SerializedName("base_url")
    private String baseUrl = "";
    @SerializedName("createStatus")
    private String createStatus = "";
    @SerializedName("customSplash")
    public Boolean customSplash = false;
    @SerializedName("customSplashData")
    public String customSplashData = "";
    @SerializedName("deeplink")
    private String deeplink = "";
    @SerializedName("exportDialogAdData")
    public String exportDialogAdData = "";
    @SerializedName("hStories")
    private String hStories = "";
    @SerializedName("homeBanner")
    private String homeBanner = "";
    @SerializedName("rateUs")
    public String rateUs = "";
    /** The rate-us and notification prompt switches, as JSON text. */
    @SerializedName("remoteConfig")
    private String remoteConfig = "";
    /** Crops picked photos around the face in the template media lists. */
    @SerializedName("photoDelayEnabled")
    public boolean photoDelayEnabled = false;
    /**
     * The value 3600 stays when the key is absent from the JSON, because Gson builds this class
     * through its no-arg constructor, which runs the field initializers.
     */
    @SerializedName("remoteConfigInterval")
    private long remoteConfigInterval = 3600;
    @SerializedName("update")
    private String update = "";
    @SerializedName("videoEditor")
    private String videoEditor;
    @SerializedName("watermarkData")
    private String watermarkData;
    @SerializedName("wsPath")
    private String wsPath = "";

    public final long getRemoteConfigInterval() {
        return this.remoteConfigInterval;
    }

    public final HomeBannerResponse parseHomeBanner(App app) {
        String str = this.homeBanner;
        // Checks null as well as empty, because an explicit JSON null overwrites the empty default
        // that the field initializer set.
        if (str == null || str.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.homeBanner, HomeBannerResponse.class);
    }

    public final EditorConfig getVideoEditor() {
        String str = this.videoEditor;
        if (str == null || str.isEmpty()) {
            return new EditorConfig();
        }
        // Calling getClass() here only forces a null check on the static appInitializer field. It
        // throws NullPointerException if that field is unset, before the singleton's Gson is used.
        App.appInitializer.getClass();
        return App.getInstance().getGson().fromJson(this.videoEditor, EditorConfig.class);
    }

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    /** The password of the photo template archives. */
    public final String getDeeplink() {
        return this.deeplink;
    }

    public final ArrayList<String> parseWsPath(App app) {
        // Unlike its siblings, this method has no empty check; Gson returns null for empty or null
        // text, so callers can get null instead of an empty list. Because the target is the raw
        // ArrayList class, Gson picks each element's type from the JSON value itself.
        return app.getGson().fromJson(this.wsPath, ArrayList.class);
    }

    public final String getApiCacheVer() {
        return this.apiCacheVer;
    }

    public final AppData getAppData() {
        String str = this.appData;
        // A missing section gives a default AppData, while malformed text surfaces as Gson's
        // JsonSyntaxException.
        if (str == null || str.isEmpty()) {
            return new AppData();
        }
        App.appInitializer.getClass();
        return App.getInstance().getGson().fromJson(this.appData, AppData.class);
    }

    public final AdPlacement parseAdsData(App app) {
        String str = this.adsDataV2;
        if (str == null || str.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.adsDataV2, AdPlacement.class);
    }

    public final String getHomeBanner() {
        return this.homeBanner;
    }

    public final WatermarkData getWatermarkData() {
        String str = this.watermarkData;
        if (str == null || str.isEmpty()) {
            return new WatermarkData();
        }
        App.appInitializer.getClass();
        return App.getInstance().getGson().fromJson(this.watermarkData, WatermarkData.class);
    }

    /** Null for absent or empty text. */
    public final RemoteConfig getRemoteConfig() {
        String str = this.remoteConfig;
        if (str == null || str.isEmpty()) {
            return null;
        }
        return App.getInstance().getGson().fromJson(this.remoteConfig, RemoteConfig.class);
    }

    public final String getHStories() {
        return this.hStories;
    }

    public final VersionInfo parseUpdate(App app) {
        String str = this.update;
        if (str == null || str.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.update, VersionInfo.class);
    }
}
