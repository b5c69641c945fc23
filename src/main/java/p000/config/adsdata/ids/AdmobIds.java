/*
 * Groups ten AdIdsData entries, one per JSON key such as "banner" or "splashAppOpen", which Gson
 * fills in. Four getters (nativeExit, premiumTemp, splashAppOpen and splashInterstitial) never
 * return null. When their key was absent, they build an AdIdsData with remoteConfig false and a
 * one-element id list, store it in the field, and return that same object on later calls. The
 * other six getters return the field as parsed, so callers must handle null from them.
 */
package p000.config.adsdata.ids;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdmobIds {

    @SerializedName("appOpen")
    private AdIdsData appOpen;

    @SerializedName("banner")
    private AdIdsData banner;

    @SerializedName("interstitial")
    private AdIdsData interstitial;

    /**
     * The field cannot be named native because that is a Java reserved word, so the annotation
     * maps the JSON key "native" onto nativeAd.
     */
    @SerializedName("native")
    private AdIdsData nativeAd;

    @SerializedName("nativeBanner")
    private AdIdsData nativeBanner;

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

    public AdIdsData getNativeExit() {
        // The default is created on the first call and kept in the field, so later calls return
        // the same object instead of a new one.
        if (nativeExit == null) {
            ArrayList<String> id = new ArrayList<>();
            id.add("YOUR_NATIVE_EXIT_AD_UNIT_ID");
            nativeExit = new AdIdsData(false, id);
        }
        return nativeExit;
    }

    public AdIdsData getPremiumTemp() {
        if (premiumTemp == null) {
            ArrayList<String> id = new ArrayList<>();
            id.add("YOUR_PREMIUM_TEMP_AD_UNIT_ID");
            premiumTemp = new AdIdsData(false, id);
        }
        return premiumTemp;
    }

    public AdIdsData getSplashAppOpen() {
        if (splashAppOpen == null) {
            ArrayList<String> id = new ArrayList<>();
            id.add("YOUR_SPLASH_APP_OPEN_AD_UNIT_ID");
            splashAppOpen = new AdIdsData(false, id);
        }
        return splashAppOpen;
    }

    public AdIdsData getSplashInterstitial() {
        if (splashInterstitial == null) {
            ArrayList<String> id = new ArrayList<>();
            id.add("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");
            splashInterstitial = new AdIdsData(false, id);
        }
        return splashInterstitial;
    }

    /**
     * Unlike the four getters above, this has no default and returns null when the JSON had no
     * "appOpen".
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
