/*
 * Stand-in for com.chartboost.sdk.Chartboost of the Chartboost SDK: the SDK, which shows no web view ads (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.chartboost.sdk;

public final class Chartboost {
    public static boolean isWebViewEnabled() {
        return false;
    }
}
