/*
 * Per-format ad settings read by Gson, one nested object per JSON key. The banner, native-banner
 * and splash getters build a default instance on first call when the key was missing or null, then
 * store it, so later calls and all callers share that one object. The app-open, interstitial,
 * native and reward getters return the field unchanged and may yield null.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.appopen.AppOpenAdConfig;
import p000.config.adsdata.banner.BannerConfig;
import p000.config.adsdata.interstitial.InterstitialConfig;
import p000.config.adsdata.nativebanner.NativeBannerConfig;
import p000.config.adsdata.nativee.NativeConfig;
import p000.config.adsdata.reward.RewardConfig;

public class Config {

    @SerializedName("nativeBanner")
    private NativeBannerConfig nativeBanner;

    @SerializedName("splash")
    private SplashConfig splash;

    @SerializedName("appopen")
    private AppOpenAdConfig appOpenAdConfig;

    @SerializedName("banner")
    private BannerConfig banner;

    @SerializedName("interstitial")
    private InterstitialConfig interstitial;

    @SerializedName("reward")
    private RewardConfig reward;

    @SerializedName("native")
    private NativeConfig nativeConfig;

    /**
     * Because the new instance is stored, a later setRD on it stays visible to every later caller
     * of getBanner.
     */
    public BannerConfig getBanner() {
        if (banner == null)
            banner = new BannerConfig();
        return banner;
    }

    public NativeBannerConfig getNativeBanner() {
        if (nativeBanner == null)
            nativeBanner = new NativeBannerConfig();
        return nativeBanner;
    }

    public SplashConfig getSplash() {
        if (splash == null)
            splash = new SplashConfig();
        return splash;
    }


    public AppOpenAdConfig getAppOpenAdConfig() {
        return appOpenAdConfig;
    }

    public InterstitialConfig getInterstitial() {
        return interstitial;
    }

    public NativeConfig getNativeConfig() {
        return nativeConfig;
    }

    public RewardConfig getReward() {
        return reward;
    }
}
