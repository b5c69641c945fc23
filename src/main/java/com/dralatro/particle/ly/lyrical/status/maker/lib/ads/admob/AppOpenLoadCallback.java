/*
 * Receives the outcome of one open-screen ad load for a single ad unit id. Each failure or success
 * is logged against that id for the ADMOB network. A loaded ad is stored on the owning
 * AppOpenManager, and the caller's callback then gets false or true.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.ads.admob;

import unnamed.AdEventLogger;
import unnamed.AdLoadError;
import unnamed.OpenScreenAd;
import unnamed.SingleArgCallback;

public final class AppOpenLoadCallback extends OpenScreenAd.LoadCallback {
    public final String adUnitId;
    public final AppOpenManager manager;
    public final SingleArgCallback onResult;

    public AppOpenLoadCallback(String adUnitId, AppOpenManager appOpenManager, SingleArgCallback onResult) {
        this.adUnitId = adUnitId;
        this.manager = appOpenManager;
        this.onResult = onResult;
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        super.onAdFailedToLoad(error);
        AdEventLogger.INSTANCE.logLoadEvent(this.adUnitId, "FailedToLoad", AdEventLogger.AdNetwork.ADMOB, error.getMessage());
        this.onResult.invoke(Boolean.valueOf(false));
    }

    @Override
    public void onLoadSuccess(Object ad) {
        // Narrows the untyped success value to OpenScreenAd; any other type would throw
        // ClassCastException.
        onAdLoaded((OpenScreenAd) ad);
    }

    public void onAdLoaded(OpenScreenAd ad) {
        super.onLoadSuccess(ad);
        AdEventLogger.logLoadEvent$default(AdEventLogger.INSTANCE, this.adUnitId, "Loaded", AdEventLogger.AdNetwork.ADMOB, null, 8, null);
        // The ad is stored before true is reported, so the manager already holds it when the
        // caller reacts.
        AppOpenManager.access$setAppOpenAd$p(this.manager, ad);
        this.onResult.invoke(Boolean.valueOf(true));
    }
}
