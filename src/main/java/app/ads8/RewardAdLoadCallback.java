/*
 * Handles the result of one rewarded-ad load. On either outcome it stops the performance trace
 * started for the load and logs a success or failure event with the ad unit id. It then reports to
 * an optional callback with a Boolean flag plus the loaded ad, or null on failure.
 */
package app.ads8;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.perf.metrics.Trace;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.ShareAnalytics;
import app.callback2.TwoArgFunction;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {

    public final Trace trace;
    public final String adUnitId;
    public final TwoArgFunction callback;

    public RewardAdLoadCallback(Trace trace, String adUnitId, TwoArgFunction callback) {
        this.trace = trace;
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Stopped first so the trace covers only the time up to the load result.
        this.trace.stop();
        ShareAnalytics.Singleton1 companion = ShareAnalytics.Singleton1.INSTANCE;
        String message = loadAdError.getMessage();
        // Throws at once on a null message, before anything is logged.
        message.getClass();
        companion.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_ADMOB_LOAD_FAIL, this.adUnitId, null, message, null, null, null, null, null, 500);
        TwoArgFunction twoArgFunction = this.callback;
        // The callback may be null, and then only the trace and the event record the outcome.
        if (twoArgFunction != null) {
            twoArgFunction.invoke(Boolean.FALSE, null);
        }
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        rewardedAd.getClass();
        this.trace.stop();
        ShareAnalytics.Singleton1.INSTANCE.getClass();
        ShareAnalytics analyticsShare = ShareAnalytics.INSTANCE;
        String adId = this.adUnitId;
        adId.getClass();
        ShareAnalytics.trackEvent$default(analyticsShare, AnalyticsEvent.AD_REWARD_ADMOB_LOAD_SUCCESS, adId, null, null, null, null, null, null, null, 508);
        TwoArgFunction twoArgFunction = this.callback;
        if (twoArgFunction != null) {
            // The loaded ad is passed to the caller, and this class keeps no reference to it.
            twoArgFunction.invoke(Boolean.TRUE, rewardedAd);
        }
    }
}
