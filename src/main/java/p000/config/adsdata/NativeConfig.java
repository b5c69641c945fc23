/*
 * Holds native ad settings parsed by Gson: a firstLoad string, a totalLoad count, a remoteConfig
 * flag, and flags under clearNativeAdOnExit and clearNativeBannerAdOnExit.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class NativeConfig {

    /**
     * When their keys are absent, firstLoad defaults to admob and both clear flags to false, while
     * totalLoad and remoteConfig keep their zero values.
     */
    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("totalLoad")
    private int totalLoad;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("clearNativeAdOnExit")
    private boolean clearNativeAdOnExit = false;

    @SerializedName("clearNativeBannerAdOnExit")
    private boolean clearNativeBannerAdOnExit = false;

    public String getFirstLoad() {
        return firstLoad;
    }

    public int getTotalLoad() {
        return totalLoad;
    }

    public boolean isClearNativeAdOnExit() {
        return clearNativeAdOnExit;
    }

    public boolean isClearNativeBannerAdOnExit() {
        return clearNativeBannerAdOnExit;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
