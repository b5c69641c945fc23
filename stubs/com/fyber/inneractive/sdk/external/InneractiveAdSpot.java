/*
 * Stand-in for com.fyber.inneractive.sdk.external.InneractiveAdSpot of the Fyber Marketplace (Inneractive) SDK: an ad
 * spot that never fills, so it holds no ad content (called by the ironSource Ad Quality SDK code of ads/bridge); no
 * registry serves it here.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveAdSpot {
    public InneractiveAdContent getAdContent() {
        return null;
    }
}
