/*
 * Holds the app's remote configuration, with fields bound to JSON keys by @SerializedName and
 * field initializers as starting values. Most values are read through plain getters and setters.
 * The homeBanner, update and adsData fields carry nested JSON as raw strings. The getHomeBanner1,
 * getUpdate1 and getAdsData1 methods decode them into HomeBannerResponse, UpdateResponse and
 * AdsData through app.getGson(). They return null when the string is null or empty. No parsed
 * object is cached, so each of these calls parses the text again.
 */
package defpackage.config;

import com.dralatro.particle.ly.lyrical.status.maker.App;

import defpackage.config.adsdata.AdsData;
import defpackage.config.banner.HomeBannerResponse;
import defpackage.config.update.UpdateResponse;

import unnamed.SerializedName;

public class AppConfigData {

    @SerializedName("base_url")
    private String base_url = "";

    /**
     * Boxed Boolean, unlike the primitive flags, so it can hold null if null is assigned or mapped
     * in. Unboxing the getter's result then throws.
     */
    @SerializedName("customSplash")
    public Boolean customSplash = false;

    @SerializedName("customSplashData")
    public String customSplashData = "";

    @SerializedName("apiCacheVer")
    private String apiCacheVer = "";

    @SerializedName("enableTempCount")
    private boolean enableTempCount = true;

    @SerializedName("createStatus")
    private String createStatus = "";

    @SerializedName("showNavCreateStatus")
    private boolean showNavCreateStatus = true;

    @SerializedName("showNavDiscover")
    private boolean showNavDiscover = true;

    /**
     * Also boxed: getCheckSingleColor() may return null, so callers that treat it as a primitive
     * boolean must check it first.
     */
    @SerializedName("checkSingleColor")
    private Boolean checkSingleColor = false;

    @SerializedName("showTemplateMusicIcon")
    private boolean showTemplateMusicIcon = false;

    /**
     * Starts at 3600 and is returned unchanged by getRemoteConfigInterval(). The unit is not fixed
     * here.
     */
    @SerializedName("remoteConfigInterval")
    private long remoteConfigInterval = 3600L;

    @SerializedName("showVideoPublishBtn")
    private boolean showVideoPublishBtn = true;

    @SerializedName("rateUs")
    public String rateUs = "";

    /**
     * Kept as a String, not a number, so comparisons against "-1" are string comparisons.
     */
    @SerializedName("showSplashAd")
    public String showSplashAd = "-1";

    @SerializedName("upload_url")
    public String uploadUrl = "";

    @SerializedName("exportDialogAdData")
    public String exportDialogAdData = "";

    /**
     * Boxed like customSplash. getExportDialogAdShow() can yield null.
     */
    @SerializedName("exportDialogAdShow")
    public Boolean exportDialogAdShow = false;

    /**
     * Raw JSON text for a HomeBannerResponse, decoded on demand by getHomeBanner1 rather than at
     * mapping time.
     */
    @SerializedName("homeBanner")
    private String homeBanner = "";
    /**
     * Raw JSON text for an UpdateResponse, decoded by getUpdate1.
     */
    @SerializedName("update")
    private String update = "";
    /**
     * Raw JSON text for AdsData, decoded by getAdsData1.
     */
    @SerializedName("adsData")
    private String adsData = "";

    public boolean isEnableTempCount() {
        return enableTempCount;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getCreateStatus() {
        return createStatus;
    }

    public boolean isShowNavDiscover() {
        return showNavDiscover;
    }

    public boolean isShowNavCreateStatus() {
        return showNavCreateStatus;
    }

    public String getApiCacheVer() {
        return apiCacheVer;
    }

    public void setApiCacheVer(String apiCacheVer) {
        this.apiCacheVer = apiCacheVer;
    }

    public Boolean getCheckSingleColor() {
        return checkSingleColor;
    }

    public Boolean getCustomSplash() {
        return customSplash;
    }

    public void setCustomSplash(Boolean customSplash) {
        this.customSplash = customSplash;
    }

    public String getCustomSplashData() {
        return customSplashData;
    }

    public void setCustomSplashData(String customSplashData) {
        this.customSplashData = customSplashData;
    }

    public void setCheckSingleColor(Boolean has) {
        this.checkSingleColor = has;
    }

    public boolean isShowTemplateMusicIcon() {
        return showTemplateMusicIcon;
    }

    public long getRemoteConfigInterval() {
        return remoteConfigInterval;
    }

    public void setRemoteConfigInterval(long remoteConfigInterval) {
        this.remoteConfigInterval = remoteConfigInterval;
    }

    public boolean isShowVideoPublishBtn() {
        return showVideoPublishBtn;
    }

    public String getRateUs() {
        return rateUs;
    }

    public void setRateUs(String rateUs) {
        this.rateUs = rateUs;
    }

    public String getShowSplashAd() {
        return showSplashAd;
    }

    public void setShowSplashAd(String showSplashAd) {
        this.showSplashAd = showSplashAd;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setShowNavDiscover(boolean showNavDiscover) {
        this.showNavDiscover = showNavDiscover;
    }

    public String getExportDialogAdData() {
        return exportDialogAdData;
    }

    public Boolean getExportDialogAdShow() {
        return exportDialogAdShow;
    }

    public void setExportDialogAdShow(Boolean exportDialogAdShow) {
        this.exportDialogAdShow = exportDialogAdShow;
    }

    public void setExportDialogAdData(String exportDialogAdData) {
        this.exportDialogAdData = exportDialogAdData;
    }

    public String getHomeBanner() {
        return homeBanner;
    }

    /**
     * Needs a non-null app for its JSON mapper. For homeBanner "" or null it returns null without
     * touching app. For non-empty text it returns a freshly parsed object on each call, so hold
     * the result instead of calling repeatedly.
     */
    public HomeBannerResponse getHomeBanner1(App app) {
        if (getHomeBanner() != null && !getHomeBanner().isEmpty()) {
            // Text that is not valid JSON for HomeBannerResponse fails inside fromJson; nothing
            // here catches it.
            return app.getGson().fromJson(getHomeBanner(), HomeBannerResponse.class);
        }
        return null;
    }

    public void setHomeBanner(String homeBanner) {
        this.homeBanner = homeBanner;
    }

    public String getUpdate() {
        return update;
    }

    /**
     * Same rule as getHomeBanner1: null for null or empty update text, otherwise a new
     * UpdateResponse parsed from it each call.
     */
    public UpdateResponse getUpdate1(App app) {
        if (getUpdate() != null && !getUpdate().isEmpty()) {
            return app.getGson().fromJson(getUpdate(), UpdateResponse.class);
        }
        return null;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getAdsData() {
        return adsData;
    }

    /**
     * Same rule again: null when adsData is null or "", otherwise a new AdsData parsed on every
     * call.
     */
    public AdsData getAdsData1(App app) {
        if (getAdsData() != null && !getAdsData().isEmpty()) {
            return app.getGson().fromJson(getAdsData(), AdsData.class);
        }
        return null;
    }
}
