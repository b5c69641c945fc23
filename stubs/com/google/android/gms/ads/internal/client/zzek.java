/*
 * Stand-in for an internal type of the Google Mobile Ads SDK, under the name the SDK-internal
 * tasks of the tree name: the client behind a banner view. No ad is ever filled, so it holds no
 * ad manager and a load gets nothing.
 */
package com.google.android.gms.ads.internal.client;

public final class zzek {
    /** The ad manager of the loaded ad: none. */
    public zzbu adManager;

    /** Loads an ad for the request: no fill, nothing is made. */
    public void loadAd(zzeh request) {
    }
}
