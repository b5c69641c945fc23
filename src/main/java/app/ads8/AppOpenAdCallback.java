/*
 * Reacts to full-screen events of the AppOpenAd held in its owner AppOpenAdManager. Showing logs a
 * showed event, stamps the time and sets isShowingAd. Dismissal stamps lastShowTime, runs and
 * clears onComplete and drops the ad. A show failure logs the error message, then runs and clears
 * onComplete. The callback reads and writes the owner's fields directly, so the owner's state
 * reflects the latest event.
 */
package app.ads8;

import analytics.ShareAnalytics;
import app.ads.AdConfig2;
import app.callback2.NoArgFunction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

/**
 * Full-screen callback for AppOpenAdManager. It writes shared timestamps to AdConfig2 and runs the
 * manager's pending onComplete.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    /**
     * The manager whose appOpenAd, onComplete and isShowingAd fields these events read and reset.
     */
    public final AppOpenAdManager owner;

    public AppOpenAdCallback(AppOpenAdManager appOpenAdManager) {
        super();
        owner = appOpenAdManager;
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdConfig2 instance = AdConfig2.instance;
        final long lastShowTime = System.currentTimeMillis();
        instance.getClass();
        AdConfig2.lastShowTime = lastShowTime;
        app.ads8.AppOpenAdManager adManager = this.owner;
        // A null onComplete is skipped, and it is cleared after running so a later event on this
        // callback does not run it again.
        NoArgFunction onComplete = adManager.onComplete;
        if (onComplete != null) {
            onComplete.invoke();
        }

        adManager.onComplete = null;
        adManager.appOpenAd = null;
        adManager.isShowingAd = false;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        app.ads8.AppOpenAdManager
                appOpenAdManager = this.owner;
        ShareAnalytics.Singleton1 holder = ShareAnalytics.Singleton1.INSTANCE;
        AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
        // appOpenAd must still be set when the failure arrives; getClass throws on null before the
        // event is tracked.
        appOpenAd.getClass();
        final String adUnitId = appOpenAd.getAdUnitId();
        adUnitId.getClass();
        final String message = adError.getMessage();
        message.getClass();
        holder.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_APP_OPEN_ADMOB_SHOW_FAIL, adUnitId,
                null, message, null, null, null, null, null, 500);
        NoArgFunction onComplete = appOpenAdManager.onComplete;
        if (onComplete != null) {
            onComplete.invoke();
        }

        appOpenAdManager.onComplete = null;
        appOpenAdManager.appOpenAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        app.ads8.AppOpenAdManager
                appOpenAdManager = this.owner;
        appOpenAdManager.getClass();
        ShareAnalytics.Singleton1 holder = ShareAnalytics.Singleton1.INSTANCE;
        AppOpenAd appOpenAd = appOpenAdManager.appOpenAd;
        appOpenAd.getClass();
        final String adUnitId = appOpenAd.getAdUnitId();
        adUnitId.getClass();
        holder.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_APP_OPEN_ADMOB_SHOW_SHOWED, adUnitId,
                null, null, null, null, null, null, null, 508);
        AdConfig2 instance = AdConfig2.instance;
        // The current time in milliseconds goes into templateDetailDelay at the moment the ad
        // appears, separate from the lastShowTime set on dismissal.
        final long templateDetailDelay = System.currentTimeMillis();
        instance.getClass();
        AdConfig2.templateDetailDelay = templateDetailDelay;
        // Set only after the event is tracked; dismissal resets it to false.
        appOpenAdManager.isShowingAd = true;
    }
}
