/*
 * Listens to full-screen events of one interstitial ad and sends show and show-failure analytics
 * events tagged with that ad's unit id. AdManager's interstitialAd, isShowing and isLoading are
 * static fields shared with the rest of the ad code, so the resets here let AdManager load and
 * show again.
 */
package app.ads8;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.ShareAnalytics;
import app.callback2.NoArgFunction;

/**
 * Clears AdManager's static interstitial state, then runs the optional callback. This happens when
 * the ad is dismissed or fails to show.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final NoArgFunction callback;

    public final InterstitialAd ad;

    public InterstitialAdCallback(NoArgFunction noArgFunction, InterstitialAd interstitialAd) {
        this.callback = noArgFunction;
        this.ad = interstitialAd;
    }

    /**
     * Impressions are ignored; only the showed and failed-to-show events are reported.
     */
    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager adManager = AdManager.instance;
        adManager.getClass();
        AdManager.interstitialAd = null;
        adManager.getClass();
        AdManager.isShowing = false;
        adManager.getClass();
        AdManager.isLoading = false;
        // The callback runs after the reset, so any load it starts sees isLoading false and no
        // stored ad; a null callback means only the reset happens.
        NoArgFunction noArgFunction = callback;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ShareAnalytics.Singleton1 singleton1 = ShareAnalytics.Singleton1.INSTANCE;
        String adUnitId = this.ad.getAdUnitId();
        // The getClass calls throw NullPointerException at once if the unit id or error message is
        // null, before anything is logged.
        adUnitId.getClass();
        String str = adError.getMessage();
        str.getClass();
        singleton1.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_INTERSTITIAL_ADMOB_SHOW_FAIL,
                adUnitId, null, str, null, null, null, null, null, 500
        );

        // Same reset as in onAdDismissedFullScreenContent, so a failed show never leaves
        // isShowing set.
        AdManager adManager = AdManager.instance;
        adManager.getClass();
        AdManager.interstitialAd = null;
        AdManager.isShowing = false;
        AdManager.isLoading = false;
        NoArgFunction noArgFunction = callback;
        if (noArgFunction != null) {
            noArgFunction.invoke();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // A successful show only logs the event; nothing is reset here, which waits for dismissal
        // or a show failure.
        ShareAnalytics.Singleton1 singleton1 = ShareAnalytics.Singleton1.INSTANCE;
        String adUnitId = this.ad.getAdUnitId();
        adUnitId.getClass();
        singleton1.getClass();
        ShareAnalytics.trackEvent$default(
                ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_INTERSTITIAL_ADMOB_SHOW_SHOWED,
                adUnitId, null, null, null, null, null, null, null, 508
        );
    }

}
