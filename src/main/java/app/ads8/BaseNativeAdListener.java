/*
 * Base native ad listener that logs load success and load failure through ShareAnalytics, keyed by
 * the ad unit id. The click, impression, open and load-success callbacks are final, so subclasses
 * can only extend failure and close handling. The loaded ad itself reaches the app through the
 * handler registered with forNativeAd, not through this class.
 */
package app.ads8;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import analytics.ShareAnalytics;

public abstract class BaseNativeAdListener extends AdListener {
    public final String adUnitId;

    public BaseNativeAdListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_NATIVE_ADMOB_LOAD_SUCCESS, adUnitId, null, null, null, null, null, null, null, 508
        );
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                AnalyticsEvent.AD_NATIVE_ADMOB_LOAD_FAIL, adUnitId, null, adError.getMessage(), null, null, null, null, null, 500
        );
    }

    @Override
    public void onAdClosed() {
    }

}
