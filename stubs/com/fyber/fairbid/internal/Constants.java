/*
 * Stand-in for com.fyber.fairbid.internal.Constants of the Fyber FairBid SDK: its ad types (called by the ironSource
 * Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.fyber.fairbid.internal;

public final class Constants {
    public enum AdType {
        BANNER, INTERSTITIAL, REWARDED;

        public String getPlacementType() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
