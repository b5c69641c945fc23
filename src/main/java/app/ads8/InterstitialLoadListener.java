/*
 * Completes an interstitial load. On either outcome it stops the performance trace for that load,
 * logs success or failure for the ad unit, and reports to the optional callback: true with the ad,
 * or false with null on failure. The caller must have started the trace already, because both
 * paths stop it.
 */
package app.ads8;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import analytics.ShareAnalytics;
import app.callback2.TwoArgFunction;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final Trace trace;
    public final String adUnitId;
    public final TwoArgFunction callback;

    public InterstitialLoadListener(Trace trace, String adUnitId, TwoArgFunction callback) {
        this.trace = trace;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(InterstitialAd mInterstitialAd) {
        trace.stop();
        // The last argument marks which parameters fall back to their defaults.
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_INTERSTITIAL_ADMOB_LOAD_SUCCESS, adUnitId, null, null, null, null, null, null, null, 508
        );
        // When the callback is null, the result is only logged.
        if (callback != null) callback.invoke(true, mInterstitialAd);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        trace.stop();
        // Unlike the success event, this one fills a slot with the load error's message.
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_INTERSTITIAL_ADMOB_LOAD_FAIL, adUnitId, null, adError.getMessage(), null, null, null, null, null, 500
        );
        if (callback != null) callback.invoke(false, null);
    }

}
