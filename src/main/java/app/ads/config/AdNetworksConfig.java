/*
 * Maps per-network ad settings from JSON keys such as "appopen", "splash", "banner" and "reward".
 * The getters for splash, ownAds, banner and nativeBanner create an empty object on the first call
 * when the key was absent and keep it, so they never return null and repeated calls share one
 * instance. getInterstitial, getAppOpen, getNative and getReward return the parsed field as it is,
 * which is null when its key is missing.
 */
package app.ads.config;

import p000.config.adsdata.appopen.AppOpenAdConfig;
import app.ads.config2.RemoteAdConfig;
import ads.config.AdSettings;
import app.config.RemoteConfig;
import p000.config.adsdata.reward.RewardConfig;

import com.google.gson.annotations.SerializedName;

public class AdNetworksConfig {

    @SerializedName("appopen")
    private AppOpenAdConfig appOpen;

    @SerializedName("ownAds")
    private RemoteConfig ownAds;


    /**
     * The field is named nativeAd because native is a Java keyword; the JSON key stays "native".
     */
    @SerializedName("native")
    private AdSettings nativeAd;

    @SerializedName("splash")
    private AppOpenConfig splash;

    public final AppOpenConfig getSplash() {
        if (splash==null){splash = new AppOpenConfig();}
        return splash;
    }

    @SerializedName("banner")
    private RemoteConfig banner;

    @SerializedName("nativeBanner")
    private RemoteConfig nativeBanner;

    @SerializedName("interstitial")
    private RemoteAdConfig interstitial;

    @SerializedName("reward")
    private RewardConfig reward;

    public final RemoteConfig getOwnAds() {


        if(ownAds==null){
            ownAds = new  RemoteConfig();
        }
        return ownAds;
    }

    public final RemoteConfig getNativeBanner() {
        if(nativeBanner==null){
            nativeBanner = new RemoteConfig();
        }
        return nativeBanner;
    }

    public final RemoteConfig getBanner() {


        if(banner==null){
            banner = new RemoteConfig();
        }
        return banner;
    }

    public final RemoteAdConfig getInterstitial() {

        return interstitial;
    }

    public final AppOpenAdConfig getAppOpen() {
        return appOpen;
    }

    public final AdSettings getNative() {

        return nativeAd;
    }

    public final RewardConfig getReward() {

        return reward;
    }

}
