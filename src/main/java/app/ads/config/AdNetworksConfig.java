package app.ads.config;

import app.ads.appopen.AppOpenConfig;
import app.ads.banner.BannerConfig;
import app.ads.config2.RemoteAdConfig;
import ads.config.AdSettings;
import app.config.RemoteConfig;
import app.ads.ownads.AppConfig;
import app.ads.reward.RewardConfig;

import com.google.gson.annotations.SerializedName;

/**
 * The splash, ownAds, nativeBanner and banner getters create and cache a default when missing. The
 * interstitial, appOpen, native and reward getters return null instead.
 */
public class AdNetworksConfig {

    @SerializedName("appopen")
    private AppOpenConfig appOpen;

    @SerializedName("ownAds")
    private AppConfig ownAds;


    /**
     * Because native is a Java keyword, the field has another name and the annotation keeps the
     * JSON key.
     */
    @SerializedName("native")
    private AdSettings nativeAd;

    @SerializedName("splash")
    private SplashConfig splash;

    public final SplashConfig getSplash() {
        if (splash==null){splash = new SplashConfig();}
        return splash;
    }

    @SerializedName("banner")
    private BannerConfig banner;

    @SerializedName("nativeBanner")
    private RemoteConfig nativeBanner;

    @SerializedName("interstitial")
    private RemoteAdConfig interstitial;

    @SerializedName("reward")
    private RewardConfig reward;

    public final AppConfig getOwnAds() {


        if(ownAds==null){
            ownAds = new  AppConfig();
        }
        return ownAds;
    }

    public final RemoteConfig getNativeBanner() {
        if(nativeBanner==null){
            nativeBanner = new RemoteConfig();
        }
        return nativeBanner;
    }

    public final BannerConfig getBanner() {


        if(banner==null){
            banner = new BannerConfig();
        }
        return banner;
    }

    public final RemoteAdConfig getInterstitial() {

        return interstitial;
    }

    public final AppOpenConfig getAppOpen() {
        return appOpen;
    }

    public final AdSettings getNative() {

        return nativeAd;
    }

    public final RewardConfig getReward() {

        return reward;
    }

}
