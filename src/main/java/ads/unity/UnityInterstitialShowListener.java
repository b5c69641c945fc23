/*
 * Reports the end of a Unity interstitial show. On completion or failure it clears AdManager's
 * showing, loading and ad-id state, then passes true or false to the optional callback. Completion
 * tracks a dismiss event under the placement id given at construction, not the one the SDK passes.
 */
package ads.unity;

import com.unity3d.ads.UnityAds;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.ShareAnalytics;
import app.callback2.OneArgFunction;

public final class UnityInterstitialShowListener extends UnityShowListener {
    public final OneArgFunction callback;

    public final String placementId;


    public UnityInterstitialShowListener(boolean interstitial, OneArgFunction callback, String placementId) {
        // The flag becomes the base class's rewarded switch, which picks the analytics path for
        // start, click and failure events.
        super(interstitial);
        this.callback = callback;
        this.placementId = placementId;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Completion skips the base method, so only the dismiss event below is tracked.
        AdManager.isShowing = false;
        ShareAnalytics.ParamKeys.INSTANCE.getClass();
        String placementId1 = this.placementId;
        // A null stored placement id throws here, before any tracking or state reset.
        placementId1.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_INTERSTITIAL_UNITY_SHOW_DISMISS, placementId1, null, null, null, null, null, null, null, 508);
        AdManager.interstitialAdId = null;
        AdManager.interstitialLoading = false;
        if (this.callback != null) {
            this.callback.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // The base call logs the failure first; state is then reset as on completion.
        super.onUnityAdsShowFailure(placementId, error, message);
        AdManager.isShowing = false;
        AdManager.interstitialAdId = null;
        AdManager.interstitialLoading = false;
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
