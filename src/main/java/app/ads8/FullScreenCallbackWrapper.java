/*
 * Wraps an optional full-screen content callback so each event is forwarded to it, while keeping
 * the static AdManager.isEnabled flag and AdManager.rewardedAd reference in step with the ad's
 * life. Showing logs a rewarded-show event keyed by the current ad unit id before forwarding;
 * dismissal or a show failure clears the flag, forwards, then drops the stored ad.
 */
package app.ads8;

import analytics.ShareAnalytics;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

public final class FullScreenCallbackWrapper extends FullScreenContentCallback {
    /**
     * May be null, so every forward checks it first.
     */
    public final FullScreenContentCallback delegate;

    public FullScreenCallbackWrapper(FullScreenContentCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAdImpression() {
        FullScreenContentCallback fullScreenContentCallback = this.delegate;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdImpression();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.isEnabled = false;
        FullScreenContentCallback fullScreenContentCallback = this.delegate;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
        // Cleared after the delegate runs, so the delegate can still read the finished ad from
        // AdManager.
        AdManager.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.isEnabled = false;
        FullScreenContentCallback fullScreenContentCallback = this.delegate;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(adError);
        }
        AdManager.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // AdManager.rewardedAd must already be set when the ad shows, because its ad unit id is
        // read without a null check.
        RewardedAd rewardedAd = AdManager.rewardedAd;
        ShareAnalytics.trackEvent$default(
                ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_REWARD_ADMOB_SHOW,
                rewardedAd.getAdUnitId(),
                null, null, null, null, null, null, null, 508
        );

        FullScreenContentCallback fullScreenContentCallback = this.delegate;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}
