/*
 * Stand-in for com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl of the AppLovin SDK: a native ad with no images
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
    private AppLovinNativeAdEventListener eventListener;

    public android.net.Uri getMainImageUri() {
        return null;
    }

    public android.net.Uri getIconUri() {
        return null;
    }

    public void setEventListener(AppLovinNativeAdEventListener listener) {
        eventListener = listener;
    }
}
