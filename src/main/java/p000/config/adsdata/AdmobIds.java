/*
 * Groups the ad id lists for each ad slot, with one AdIdsData per JSON key as parsed by Gson. Four
 * getters, for nativeExit, premiumTemp, splashAppOpen and splashInterstitial, never return null.
 * When their key was absent, they build and cache a fallback that holds one fixed id string and
 * has remoteConfig set to false. The other six getters return the field as parsed, so they return
 * null when the key is missing.
 */
package p000.config.adsdata;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdmobIds {
    @SerializedName("appOpen")
    private AdIdsData appOpen;

    @SerializedName("banner")
    private AdIdsData banner;

    @SerializedName("interstitial")
    private AdIdsData interstitial;

    @SerializedName("nativeBanner")
    private AdIdsData nativeBanner;

    /**
     * Java reserves native as a keyword, so the native key maps to a field named nativeAd.
     */
    @SerializedName("native")
    private AdIdsData nativeAd;

    @SerializedName("nativeExit")
    private AdIdsData nativeExit;

    @SerializedName("premiumTemp")
    private AdIdsData premiumTemp;

    @SerializedName("reward")
    private AdIdsData reward;

    @SerializedName("splashAppOpen")
    private AdIdsData splashAppOpen;


    @SerializedName("splashInterstitial")
    private AdIdsData splashInterstitial;


    public AdIdsData getNativeExit(){
        // The fallback is stored in the field, so later calls return the same object and any edits
        // to its list persist.
        if (nativeExit == null){
            List<String> ids =new ArrayList<>();
            ids.add("YOUR_NATIVE_EXIT_AD_UNIT_ID");

            nativeExit = new AdIdsData(false, ids);
        }
        return nativeExit;
    }

    public AdIdsData getPremiumTemp(){
        if (premiumTemp == null){
            List<String> ids =new ArrayList<>();
            ids.add("YOUR_PREMIUM_TEMP_AD_UNIT_ID");

            premiumTemp = new AdIdsData(false, ids);
        }
        return premiumTemp;
    }

    public AdIdsData getSplashAppOpen(){
        if (splashAppOpen == null){
            List<String> ids =new ArrayList<>();
            ids.add("YOUR_SPLASH_APP_OPEN_AD_UNIT_ID");

            splashAppOpen = new AdIdsData(false, ids);
        }
        return splashAppOpen;
    }

    public AdIdsData getSplashInterstitial(){
        if (splashInterstitial == null){
            List<String> ids =new ArrayList<>();
            ids.add("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");

            splashInterstitial = new AdIdsData(false, ids);
        }
        return splashInterstitial;
    }

    /**
     * This is null if the JSON had no appOpen key, and the same holds for banner, interstitial,
     * nativeAd, nativeBanner and reward.
     */
    public AdIdsData getAppOpen() {
        return appOpen;
    }

    public AdIdsData getBanner() {
        return banner;
    }

    public AdIdsData getInterstitial() {
        return interstitial;
    }

    public AdIdsData getNativeAd() {
        return nativeAd;
    }

    public AdIdsData getNativeBanner() {
        return nativeBanner;
    }

    public AdIdsData getReward() {
        return reward;
    }
}
