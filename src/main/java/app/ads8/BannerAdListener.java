/*
 * Banner ad load listener that reports each load outcome to the shared analytics tracker, tagged
 * with the placement given at construction, and leaves the click, close, impression and open
 * callbacks empty for subclasses to override.
 */
package app.ads8;

import analytics.ShareAnalytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

public abstract class BannerAdListener extends AdListener {
    /**
     * Placement label passed as the event's second argument on both load success and load failure.
     */
    public final String placement;

    public BannerAdListener(String placement) {
        this.placement = placement;
    }

    @Override
    public void onAdClicked() {
    }


    @Override
    public void onAdClosed() {
    }


    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Only the error message is forwarded to analytics, not the error code or domain.
        String errorText = adError.getMessage();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_BANNER_ADMOB_LOAD_FAIL, placement, null,
                errorText, null, null, null, null, null, 500);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded() {
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_BANNER_ADMOB_LOAD_SUCCESS, placement, null,
                null, null, null, null, null, null, 508);
    }

    @Override
    public void onAdOpened() {
    }
}
