/*
 * Process-wide ad and app state kept in static mutable fields, so every reader and writer shares
 * the same values. Counters, timestamps and flags without initialisers start at Java's zero or
 * false defaults, while the settings near the end carry explicit defaults.
 */
package app.ads;

public final class AppConfig {
    public static boolean isPremium;
    public static boolean isAdShowing;
    public static boolean isAppOpenShowing;
    public static int interstitialShownCount;
    public static boolean isInterstitialLoading;
    public static boolean isRewardedLoading;
    public static boolean isAppOpenLoading;
    public static boolean isNativeLoading;
    public static boolean isBannerLoading;
    public static boolean isSplashShown;
    public static int rewardedShownCount;
    public static boolean isConsentGathered;
    public static boolean isMobileAdsInitialized;
    public static long lastInterstitialTime;
    public static boolean isUnityInitialized;
    public static boolean isRemoteConfigLoaded;
    public static long lastAppOpenTime;
    public static int appOpenShownCount;
    public static boolean isFirstLaunch;
    public static boolean isRateDialogShown;
    public static boolean isExitDialogShowing;
    public static boolean isInterstitialReady;
    public static boolean isRewardedReady;
    public static long lastRewardedTime;
    public static boolean isAppOpenReady;
    public static boolean isNativeReady;
    public static boolean isBannerReady;
    public static boolean isTestMode;
    public static boolean isDebugLogging;
    public static boolean isPurchaseChecked;
    public static boolean isSubscribed;
    public static long lastNativeTime;
    public static boolean isOnboardingDone;
    public static boolean isAppInForeground;
    public static boolean isResumeAdBlocked;
    public static int clickCount;
    public static boolean isRewardEarned;
    public static boolean isAdFree;
    public static boolean isSplashAdLoaded;
    public static boolean isPolicyAccepted;
    public static long lastBannerTime;
    /**
     * The private constructor makes this the sole instance; since every field is static, it holds
     * no state of its own.
     */
    public static final AppConfig instance = new AppConfig();
    /**
     * Feature switches default to enabled.
     */
    public static boolean showInterstitialAds = true;
    public static boolean showBannerAds = true;
    /**
     * By default the daily limits are larger than the per-session limits: 15 against 7 for both
     * interstitial and rewarded ads.
     */
    public static int interstitialDailyLimit = 15;
    public static int interstitialSessionLimit = 7;
    public static int rewardedDailyLimit = 15;
    public static int rewardedSessionLimit = 7;
    /**
     * AdLauncher.showAdmob compares this with "admob" and reports false for any other value.
     */
    public static String admobNetworkName = "admob";
    public static String nativeNetworkName = "admob";
    public static boolean showNativeAds = true;
    public static boolean showRewardedAds = true;
    public static boolean showAppOpenAds = true;
    public static boolean showSplashAd = true;
    public static boolean showExitDialogAd = true;
    public static boolean interstitialIntervalEnabled = true;
    /**
     * The three interval defaults share one value, and each interval has its own enable flag.
     */
    public static long interstitialInterval = 300000L;
    public static boolean appOpenIntervalEnabled = true;
    public static long appOpenInterval = 300000L;
    public static boolean rewardedIntervalEnabled = true;
    public static long rewardedInterval = 300000L;
    public static int maxRetryCount = 3;
    public static int requestTimeoutSeconds = 30;
    public static String remoteConfigJson = "";

    private AppConfig() {
    }
}
