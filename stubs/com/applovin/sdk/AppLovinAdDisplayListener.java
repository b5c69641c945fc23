/*
 * Stand-in for com.applovin.sdk.AppLovinAdDisplayListener of the AppLovin SDK (called by the ironSource Ad Quality
 * SDK code of ads/bridge); no registry serves it here.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
