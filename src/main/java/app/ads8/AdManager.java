/*
 * Keeps process-wide ad state in static fields and loads interstitial and rewarded ads from lists
 * of ad unit ids, one index per call. Each load call carries its index, id list and final callback
 * into a load-callback object. When the index passes the end of the list, the final callback runs
 * instead. shouldShowInterstitial either starts an interstitial load or decides whether a held ad
 * may show now, using timestamps and counters in AdConfig2. showInterstitial stamps the show time
 * that those checks read.
 */
package app.ads8;

import android.app.Activity;

import app.ads.ActionCallback;
import app.ads.AdConfig2;
import app.callback2.NoArgFunction;
import app.delayed.reveal.CoroutineCollectorAction;
import app.dispatch6.GuardedCallable;
import app.search.result.SplashAction;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

import analytics.ShareAnalytics;

public final class AdManager {
    public static final AdManager instance = new AdManager();
    public static boolean lastShowTime;
    public static boolean isLoading;

    public static RewardedAd rewardedAd;
    public static boolean isShowing;
    public static InterstitialAd interstitialAd;
    public static boolean isEnabled;
    private AdManager() {

    }

    /**
     * If i is at or past the list size, actionCallback runs at once, so an empty list calls it
     * immediately. Otherwise the id at i is logged as a load start and timed with a "reward_ad"
     * trace. The load goes through RewardAdLoadCallback, which wraps a RewardedAdLoadCallback2
     * built from the same index, callback, activity and list.
     */
    public static void loadRewardAd(int i, ActionCallback actionCallback, BaseActivity baseActivity, ArrayList arrayList) {
        if (i >= arrayList.size()) {
            actionCallback.invoke();
            return;
        }
        new NativeAdLoader(baseActivity);
        String adUnitID = (String) arrayList.get(i);
        RewardedAdLoadCallback2 rewardedAdLoadCallback2 = new RewardedAdLoadCallback2(i, actionCallback, baseActivity, arrayList);

        FirebasePerformance.getInstance();
        Trace trace = Trace.create("reward_ad");
        trace.start();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_ADMOB_LOAD_START, adUnitID, null, null, null, null, null, null, null, 508);

        App application = App.Companion.getInstance();
        RewardAdLoadCallback rewardAdLoadCallback = new RewardAdLoadCallback(trace, adUnitID, rewardedAdLoadCallback2);
        RewardedAd.load(application, adUnitID, AdRequestFactory.buildRequest(), rewardAdLoadCallback);
    }


    /**
     * Returns false when AdMob is disabled and also on the call that starts a load. It returns
     * true only when an ad is already held and both time gates pass. For example, with ird 30 and
     * the last show 45 s ago, 45 > 30 passes.
     */
    public static boolean shouldShowInterstitial(BaseActivity activity, boolean useRemoteConfig, SplashAction splashAction) {
        boolean enabled = AdConfig2.admobEnabled;
        if (enabled) {
            // Every path that does not return explicitly ends up returning false.
            enabled = false;
            // A load starts only when nothing is held or in flight and resultOpenCount is still at
            // most ilps.
            if (AdManager.interstitialAd == null && !AdManager.isLoading) {
                if (AdConfig2.resultOpenCount <= AdConfig2.ilps) {
                    long projectHomeDelay = AdConfig2.projectHomeDelay;
                    // A zero projectHomeDelay skips this gate; otherwise whole seconds since
                    // imagePickerDelay must exceed ird, e.g. 1999 ms counts as 1 s.
                    if (projectHomeDelay == 0 || (System.currentTimeMillis() - AdConfig2.imagePickerDelay) / 1000 > AdConfig2.ird) {
                        // This is set before loading, so a second call during the load takes the
                        // else branch and gets false.
                        AdManager.isLoading = true;
                        // useRemoteConfig chooses the splash id list over the regular one.
                        // splashAction is wrapped so it runs when the id list is used up.
                        loadInterstitialAd(0, activity, useRemoteConfig ? activity.getApp().getAdIdStore().getInterstitialSplashIds() : activity.getApp().getAdIdStore().getInterstitialIds(), new GuardedCallable(splashAction, 1));
                        // This stamp makes projectHomeDelay non-zero, which turns on the ird gate
                        // here and the cooldown check in getState. With ilps 2, loads are allowed
                        // while the count is 0, 1 or 2.
                        AdConfig2.projectHomeDelay = System.currentTimeMillis();
                        AdConfig2.resultOpenCount++;
                    }
                }
            } else {
                // A load still in flight with no ad held also reaches this else and returns false.
                if (AdManager.interstitialAd != null) {
                    long videoEditPlusDelay = AdConfig2.videoEditPlusDelay;
                    // The appOpenRd check passes at equality, while the ird check
                    // below needs strictly more seconds.
                    if (videoEditPlusDelay == 0 || (System.currentTimeMillis() - AdConfig2.templateDetailDelay) / 1000 >= AdConfig2.appOpenRd) {
                        long projectHomeDelay2 = AdConfig2.projectHomeDelay;
                        if (projectHomeDelay2 == 0 || (System.currentTimeMillis() - AdConfig2.imagePickerDelay) / 1000 > AdConfig2.ird) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return enabled;
    }
    /**
     * Applies the same end-of-list rule as loadRewardAd. The load is timed with an
     * "interstitial_ad" trace and uses the loader's activity as context. The retry callback,
     * carrying this index and list, is wrapped before it reaches InterstitialLoadListener.
     */
    public static void loadInterstitialAd(int i, BaseActivity baseActivity, ArrayList arrayList, GuardedCallable guardedCallable) {
        if (i >= arrayList.size()) {
            guardedCallable.invoke();
            return;
        }
        String adUnitID = (String) arrayList.get(i);
        AdLoadRetryCallback adLoadRetryCallback = new AdLoadRetryCallback(i, baseActivity, arrayList, guardedCallable);
        NativeAdLoader adLoader = new NativeAdLoader(baseActivity);
        CoroutineCollectorAction coroutineCollectorAction = new CoroutineCollectorAction(adLoadRetryCallback,12);
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_INTERSTITIAL_ADMOB_LOAD_START, adUnitID, null, null, null, null, null, null, null, 508);
        FirebasePerformance.getInstance();

        Trace trace = Trace.create("interstitial_ad");
        trace.start();
        InterstitialAd.load(adLoader.activity, adUnitID, AdRequestFactory.buildRequest(), new InterstitialLoadListener(trace, adUnitID, coroutineCollectorAction));
    }


    /**
     * A held ad reports LOADED whatever isLoading says. LOADING is reported only while nothing is
     * held.
     */
    public static AdManager.AdState getState() {
        if (AdManager.interstitialAd == null && AdManager.isLoading) {
            return AdManager.AdState.LOADING;
        }
        if (AdManager.interstitialAd != null) {
            return AdManager.AdState.LOADED;
        }
        // Cooldown applies only after a load has been stamped, and lasts while whole seconds since
        // templateDetailDelay stay below appOpenRd.
        if (AdConfig2.projectHomeDelay != 0) {
            // For example, with appOpenRd 60 and templateDetailDelay 20 s ago, 20 < 60 gives
            // COLD_DOWN.
            long elapsed = (System.currentTimeMillis() - AdConfig2.templateDetailDelay) / 1000;
            long catOpenLimit = AdConfig2.appOpenRd;
            if (elapsed < catOpenLimit) {
                return AdManager.AdState.COLD_DOWN;
            }
        }
        return AdManager.AdState.IDLE;
    }

    /**
     * Does nothing when no interstitial is held. isShowing is set before show(), and the content
     * callback receives noArgFunction and the ad itself.
     */
    public static void showInterstitial(AdManager adManager, Activity activity, NoArgFunction noArgFunction) {
        InterstitialAd interstitialAd = AdManager.interstitialAd;
        if (interstitialAd != null) {
            AdManager.isShowing = true;
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(noArgFunction, interstitialAd));
            interstitialAd.show(activity);
            AdConfig2 adConfig2 = AdConfig2.instance;
            // This timestamp feeds the ird gate in shouldShowInterstitial.
            AdConfig2.imagePickerDelay = System.currentTimeMillis();
        }
    }

    public enum AdState {
        IDLE, LOADING, LOADED, COLD_DOWN
    }

}
