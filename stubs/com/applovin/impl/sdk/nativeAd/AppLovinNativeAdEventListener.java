/*
 * Stand-in for com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener of the AppLovin SDK (called by the
 * ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdEventListener {
}
