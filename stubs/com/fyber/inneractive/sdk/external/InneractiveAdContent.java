/*
 * Stand-in for com.fyber.inneractive.sdk.external.InneractiveAdContent of the Fyber Marketplace (Inneractive) SDK
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdContent {
    boolean isFullscreenAd();
}
