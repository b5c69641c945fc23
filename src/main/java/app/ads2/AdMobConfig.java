/*
 * Maps the "admob" section of an ads JSON onto one AdUnit per ad placement, using the key named on
 * each field. Gson fills the fields, and any key missing from the JSON leaves its field null. Nine
 * getters fill a null field on first call with a default AdUnit (remoteConfig false, one fixed id
 * string) and store it in the field. Later calls then return that same instance. The banner,
 * native, nativeBanner, reward, appOpen and interstitial getters return their field as is, so
 * callers must handle null for those.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdMobConfig {

    @SerializedName("banner")
    private AdUnit banner;

    /**
     * The Java field cannot be named native because that is a reserved word, so the annotation
     * maps the JSON key "native" to it.
     */
    @SerializedName("native")
    private AdUnit platformNative;

    @SerializedName("nativeBanner")
    private AdUnit nativeBanner;

    @SerializedName("homeBanner")
    private AdUnit homeBanner;

    @SerializedName("splashInterstitial")
    private AdUnit splashInterstitial;

    @SerializedName("interstitial")
    private AdUnit interstitial;

    @SerializedName("shareBanner")
    private AdUnit shareBanner;

    @SerializedName("appOpen")
    private AdUnit appOpen;

    @SerializedName("splashAppOpen")
    private AdUnit splashAppOpen;

    @SerializedName("premiumTemp")
    private AdUnit premiumTemp;
    @SerializedName("photoEditorBanner")
    private AdUnit photoEditorBanner;

    @SerializedName("vidoPreviewBanner")
    private AdUnit vidoPreviewBanner;
    @SerializedName("nativeExit")
    private AdUnit nativeExit;
    @SerializedName("ptDetailBanner")
    private AdUnit ptDetailBanner;
    @SerializedName("reward")
    private AdUnit reward;

    /**
     * Example: JSON without "premiumTemp" leaves the field null. The first call builds
     * AdUnit(false, [one id]), stores it and returns it, and the second call skips the branch and
     * returns that stored object.
     */
    public final AdUnit getPremiumTemp() {
        AdUnit premiumTemp2 = this.premiumTemp;
        if(premiumTemp2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_PREMIUM_TEMP_AD_UNIT_ID");
            // Writing the default into the field instead of returning a fresh object keeps every
            // caller on one instance, so changes to its id list persist between calls.
            this.premiumTemp=new AdUnit(false,pt1);
            return this.premiumTemp;
        }
        return premiumTemp2;
    }

    /**
     * Uses the same lazy default as getPremiumTemp, with its own id string.
     */
    public final AdUnit getPhotoEditorBanner() {
        AdUnit photoEditorBanner2 = this.photoEditorBanner;
        if(photoEditorBanner2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_PHOTO_EDITOR_BANNER_AD_UNIT_ID");
            this.photoEditorBanner=new AdUnit(false,pt1);
            return this.photoEditorBanner;
        }
        return photoEditorBanner2;
    }


    /**
     * Reads the JSON key spelled "vidoPreviewBanner", so only that exact spelling in the config
     * fills this field.
     */
    public final AdUnit getVidoPreviewBanner() {
        AdUnit vidoPreviewBanner2 = this.vidoPreviewBanner;
        if(vidoPreviewBanner2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_VIDEO_PREVIEW_BANNER_AD_UNIT_ID");
            this.vidoPreviewBanner=new AdUnit(false,pt1);
            return this.vidoPreviewBanner;
        }
        return vidoPreviewBanner2;
    }
    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "ptDetailBanner".
     */
    public final AdUnit getPtDetailBanner() {
        AdUnit ptDetailBanner2 = this.ptDetailBanner;
        if(ptDetailBanner2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_PT_DETAIL_BANNER_AD_UNIT_ID");
            this.ptDetailBanner=new AdUnit(false,pt1);
            return this.ptDetailBanner;
        }
        return ptDetailBanner2;
    }
    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "nativeExit".
     */
    public final AdUnit getNativeExit() {
        AdUnit nativeExit2 = this.nativeExit;
        if(nativeExit2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_NATIVE_EXIT_AD_UNIT_ID");
            this.nativeExit=new AdUnit(false,pt1);
            return this.nativeExit;
        }
        return nativeExit2;
    }
    /**
     * Has no default and returns null when the JSON lacks "nativeBanner".
     */
    public final AdUnit getNativeBanner() {
        return this.nativeBanner;
    }


    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "shareBanner".
     */
    public final AdUnit getShareBanner() {
        AdUnit shareBanner2 = this.shareBanner;
        if(shareBanner2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_SHARE_BANNER_AD_UNIT_ID");
            this.shareBanner=new AdUnit(false,pt1);
            return this.shareBanner;
        }
        return shareBanner2;
    }

    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "homeBanner".
     */
    public final AdUnit getHomeBanner() {
        AdUnit homeBanner2 = this.homeBanner;
        if(homeBanner2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_HOME_BANNER_AD_UNIT_ID");
            this.homeBanner=new AdUnit(false,pt1);
            return this.homeBanner;
        }
        return homeBanner2;
    }

    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "splashAppOpen".
     */
    public final AdUnit getSplashAppOpen() {
        AdUnit splashAppOpen2 = this.splashAppOpen;
        if(splashAppOpen2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_SPLASH_APP_OPEN_AD_UNIT_ID");
            this.splashAppOpen=new AdUnit(false,pt1);
            return this.splashAppOpen;
        }
        return splashAppOpen2;
    }

    /**
     * Uses the same lazy default as getPremiumTemp, keyed by "splashInterstitial".
     */
    public final AdUnit getSplashInterstitial() {
        AdUnit splashInterstitial2 = this.splashInterstitial;
        if(splashInterstitial2==null){
            ArrayList<String>pt1=new ArrayList<>();
            pt1.add("YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID");
            this.splashInterstitial=new AdUnit(false,pt1);
            return this.splashInterstitial;
        }
        return splashInterstitial2;
    }

    /**
     * Has no default, so it returns null when the JSON lacks "banner".
     */
    public final AdUnit getBanner() {
        return this.banner;
    }

    public final AdUnit getNative() {
        return this.platformNative;
    }

    /**
     * Has no default, so it returns null when the JSON lacks "reward".
     */
    public final AdUnit getReward() {
        return this.reward;
    }

    public final AdUnit getAppOpen() {
        return this.appOpen;
    }

    public final AdUnit getInterstitial() {
        return this.interstitial;
    }
}
