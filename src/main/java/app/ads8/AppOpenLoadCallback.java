/*
 * Handles the result of loading an app-open ad for one placement. Either outcome is logged as an
 * analytics event tagged with that placement, and a failure also logs the error message. A loaded
 * ad is stored on the shared AppOpenAdManager. The caller's callback then receives true on success
 * or false on failure.
 */
package app.ads8;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.ShareAnalytics;

import app.callback2.FunctionProvider;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final String placement;

    public final AppOpenAdManager adManager;

    public final app.callback2.OneArgFunction callback;

    public AppOpenLoadCallback(String str, AppOpenAdManager appOpenAdManager, app.callback2.OneArgFunction oneArgFunction) {
        this.placement = str;
        this.adManager = appOpenAdManager;
        this.callback = oneArgFunction;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        AppOpenAd appOpenAd = (AppOpenAd) obj;
        String str = this.placement;
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_APP_OPEN_ADMOB_LOAD_SUCCESS, str, null, null, null, null, null, null, null, 508);
        // The ad is stored on the manager before the callback runs, so any code the callback
        // triggers already finds it there.
        this.adManager.appOpenAd = appOpenAd;
        this.callback.invoke(true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String message = loadAdError.getMessage();
        String str = this.placement;
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_APP_OPEN_ADMOB_LOAD_FAIL, str, null, message, null, null, null, null, null, 500);
        this.callback.invoke(false);
    }
}
