package app.ads;

/**
 * The ad settings of the running app and the state the ad managers share. App.applyRemoteConfig
 * fills the settings from the app config (or its remote JSON); the loaders and the screens read
 * them. Times are System.currentTimeMillis() values, 0 until first stamped; the retry delays are in
 * seconds.
 */
public final class AdConfig2 {
    public static final AdConfig2 instance = new AdConfig2();

    // AdMob and Unity as ad sources
    public static boolean admobEnabled = true;
    public static boolean unityEnabled;

    // Interstitial: seconds to wait after a show before the next load, loads allowed per session,
    // the network tried first, and the screens that show one
    public static int ird = 45;
    public static int ilps = 6;
    public static String interstitialFirstLoad = "admob";
    public static boolean tDetailOpen;
    public static boolean ptDetailOpen;
    public static boolean catOpen;
    public static boolean createBtn;
    public static boolean imagePicker;
    public static boolean toolsExportOpen;
    public static boolean videoExportOpen;
    public static boolean photoExportOpen;
    public static boolean videoSavedOpen;
    public static boolean photoSavedOpen;
    public static boolean interstitialExtraOpen;
    public static boolean interstitialExtraSavedOpen;
    public static boolean vePlusBtn;

    // Native ads: loads per list, and how long a loaded native ad may be reused
    public static int nativeTotalLoad = 3;
    public static int cacheExpirySeconds = 3600;

    // Native banner and banner slots, per screen tag
    public static boolean nativeBannerEnabled;
    public static boolean nativeBannerHomeNew;
    public static boolean nativeBannerPEditor;
    public static boolean nativeBannerVPreview;
    public static boolean nativeBannerShare;
    public static boolean nativeBannerTDetail;
    public static boolean nativeBannerPtDetail;
    public static boolean nativeBannerCat;
    public static boolean nativeBannerQuotes;
    public static boolean bannerHomeNew;
    public static boolean bannerPEditor;
    public static boolean bannerVPreview;
    public static boolean bannerShare;
    public static boolean bannerTDetail;
    public static boolean bannerPtDetail;
    public static boolean bannerCat;
    public static boolean bannerQuotes;

    // App-open ad: seconds to wait after a show before the next load, and loads per session
    public static int appOpenRd = 45;
    public static int appOpenLps = 3;

    // Rewarded ads: the network tried first, the networks allowed, and per feature whether a
    // reward is offered and how long to wait before the next one
    public static String rewardFirstLoad = "admob";
    public static boolean rewardAdmobEnabled;
    public static boolean rewardUnityEnabled;
    public static boolean rewardPhotoEnabled;
    public static boolean rewardQuoteEnabled;
    public static boolean rewardQuoteDelay;
    public static long rewardQuoteDelayTime = 300000L;
    public static boolean rewardSlideshowEnabled;
    public static boolean rewardSlideshowDelay;
    public static long rewardSlideshowDelayTime = 300000L;
    public static boolean rewardTemplateEnabled;
    public static boolean rewardTemplateDelay;
    public static long rewardTemplateDelayTime = 300000L;
    public static boolean rewardPremiumTemplateDelay;
    public static long rewardPremiumTemplateDelayTime;

    // Splash ad: its type ("appopen" or "interstitial"), the launch from which it shows and the
    // launch interval
    public static String splashAdType = "appopen";
    public static int splashFirstLoad = -1;
    public static int splashAdUnit;

    // Own ads on the share screen
    public static boolean ownAdsShare;

    // Shared state: interstitial loads started and the times of the last load and show; app-open
    // loads started and the times of its last load, show and dismissal
    public static int resultOpenCount;
    public static long projectHomeDelay;
    public static long imagePickerDelay;
    public static int exportCount;
    public static long videoEditPlusDelay;
    public static long templateDetailDelay;
    public static long lastShowTime;

    private AdConfig2() {
    }
}
