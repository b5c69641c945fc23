/*
 * Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK: the callbacks of
 * a banner or native ad load. The stand-in SDK only ever calls onAdFailedToLoad (no fill).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
