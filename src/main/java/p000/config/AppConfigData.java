/*
 * Holds remote app configuration read by Gson, where several values are themselves JSON text kept
 * as strings and parsed into typed objects only when a getter is called. The parsing getters come
 * in two forms: getAppData, getVideoEditorData and getWatermarkData use the Gson of
 * App.Companion.getInstance() and return a fresh default object when the text is null or empty,
 * while getUpdate1, getAdsData1 and getHomeBanner1 use the Gson of the App passed in and return
 * null in that case. Each call parses again, since nothing parsed is cached.
 */
package p000.config;

import com.google.gson.annotations.SerializedName;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import app.watermark.WatermarkData;

import java.util.ArrayList;

import p000.config.adsdata.AdsData;
import p000.config.appdata.AppDataResponse;
import p000.config.banner.HomeBannerResponse;
import p000.config.update.UpdateResponse;
import p000.config.ve.VideoEditorModel;

public class AppConfigData {
    /**
     * These initial values stand for absent keys when Gson builds the object through the implicit
     * no-argument constructor; appData, videoEditor and watermarkData have none and start null.
     */
    @SerializedName("customSplash")
    public Boolean customSplash = Boolean.valueOf(false);
    @SerializedName("customSplashData")
    public String customSplashData = "";
    @SerializedName("exportDialogAdData")
    public String exportDialogAdData = "";
    @SerializedName("rateUs")
    public String rateUs = "";
    @SerializedName("upload_url")
    public String uploadUrl = "";
    @SerializedName("appData")
    private String appData;
    @SerializedName("base_url")
    private String base_url = "";
    @SerializedName("apiCacheVer")
    private String apiCacheVer = "";
    @SerializedName("createStatus")
    private String createStatus = "";
    @SerializedName("adsDataV2")
    private String adsDataV2 = "";
    /**
     * Kept as 3600 when the key is absent from the JSON.
     */
    @SerializedName("remoteConfigInterval")
    private long remoteConfigInterval = 3600;
    @SerializedName("homeBanner")
    private String homeBanner = "";
    @SerializedName("update")
    private String update = "";
    @SerializedName("videoEditor")
    private String videoEditor;
    @SerializedName("watermarkData")
    private String watermarkData;

    public AppDataResponse getAppData() {
        // Null and empty text both count as unset; malformed text is not caught, so a Gson parse
        // error reaches the caller.
        if (this.appData == null || this.appData.isEmpty()) {
            return new AppDataResponse();
        }
        return App.Companion.getInstance().getGson().fromJson(this.appData, AppDataResponse.class);
    }

    public void setWatermarkData(String watermarkData) {
        this.watermarkData = watermarkData;
    }

    public String getBase_url() {
        return this.base_url;
    }

    public long getRemoteConfigInterval() {
        return this.remoteConfigInterval;
    }

    public Boolean getCustomSplash() {
        return this.customSplash;
    }

    public String getExportDialogAdData() {
        return this.exportDialogAdData;
    }

    public String getCustomSplashData() {
        return this.customSplashData;
    }

    public String getCreateStatus() {
        return this.createStatus;
    }

    public String getRateUs() {
        return this.rateUs;
    }

    public String getApiCacheVer() {
        return this.apiCacheVer;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    /**
     * Uses the App given by the caller rather than the singleton, and a null result means no
     * update text was set.
     */
    public UpdateResponse getUpdate1(App app) {
        if (this.update == null || this.update.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.update, UpdateResponse.class);
    }

    public String getUpdate() {
        return this.update;
    }

    public void setApiCacheVer(String apiCacheVer) {
        this.apiCacheVer = apiCacheVer;
    }

    public void setRateUs(String rateUs) {
        this.rateUs = rateUs;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setExportDialogAdData(String exportDialogAdData) {
        this.exportDialogAdData = exportDialogAdData;
    }

    public void setCustomSplashData(String customSplashData) {
        this.customSplashData = customSplashData;
    }

    public void setCustomSplash(Boolean customSplash) {
        this.customSplash = customSplash;
    }

    /**
     * Returns the raw JSON text of adsDataV2 unparsed; getAdsData1 gives the parsed AdsData.
     */
    public String getAdsData() {
        return this.adsDataV2;
    }

    @SerializedName("deeplink")
    private String deeplink = "";

    public AdsData getAdsData1(App app) {
        if (this.adsDataV2 == null || this.adsDataV2.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.adsDataV2, AdsData.class);
    }

    public void setRemoteConfigInterval(long remoteConfigInterval) {
        this.remoteConfigInterval = remoteConfigInterval;
    }

    public HomeBannerResponse getHomeBanner1(App app) {
        if (this.homeBanner == null || this.homeBanner.isEmpty()) {
            return null;
        }
        return app.getGson().fromJson(this.homeBanner, HomeBannerResponse.class);
    }

    public String getHomeBanner() {
        return this.homeBanner;
    }

    public void setHomeBanner(String homeBanner) {
        this.homeBanner = homeBanner;
    }

    public VideoEditorModel getVideoEditorData() {
        if (this.videoEditor == null || this.videoEditor.isEmpty()) {
            return new VideoEditorModel();
        }
        return App.Companion.getInstance().getGson().fromJson(this.videoEditor, VideoEditorModel.class);
    }

    public WatermarkData getWatermarkData() {
        if (this.watermarkData == null || this.watermarkData.isEmpty()) {
            return new WatermarkData();
        }
        return App.Companion.getInstance().getGson().fromJson(this.watermarkData, WatermarkData.class);
    }

    @SerializedName("wsPath")
    private String wsPath = "";

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * A null deeplink falls back to a fixed URL constant, while an empty string is returned
     * unchanged.
     */
    public String getDeeplink() {
        return this.deeplink == null ? "https://deeplink.example" : this.deeplink;
    }

    public String getWsPath() {
        return this.wsPath;
    }

    public ArrayList<String> getWSPath(App app) {
        // Parses wsPath with the raw ArrayList class and, unlike the other parsing getters,
        // without checking for null or empty text first.
        return app.getGson().fromJson(this.wsPath, ArrayList.class);
    }
}
