/*
 * Bridges a banner ad load to one boolean callback: when the ad loads or fails, the performance
 * trace is stopped and onResult gets TRUE or FALSE. On success the container's old children are
 * replaced by the ad view first. Clicks, impressions, opens and closes do nothing.
 */
package app.ads6;

import android.view.ViewGroup;

import app.callback2.OneArgFunction;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.perf.metrics.Trace;

public final class BannerAdListener extends app.ads8.BannerAdListener {
    public final Trace trace;
    public final OneArgFunction onResult;
    public final ViewGroup container;
    public final AdView adView;

    public BannerAdListener(String str, Trace trace, OneArgFunction oneArgFunction, ViewGroup viewGroup, AdView adView) {
        super(str);
        this.trace = trace;
        this.onResult = oneArgFunction;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdClicked() {
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        trace.stop();
        // On failure the container is left as it was, so whatever it already showed stays visible.
        onResult.invoke(Boolean.FALSE);
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdImpression() {
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdLoaded() {
        super.onAdLoaded();
        trace.stop();
        // Clearing first leaves the ad as the only child, and it is attached before the callback
        // sees TRUE.
        this.container.removeAllViews();
        this.container.addView(this.adView);
        onResult.invoke(Boolean.TRUE);
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdClosed() {
    }

    @Override // app.ads8.BannerAdListener
    public final void onAdOpened() {
    }
}
