/*
 * Stand-in for com.fyber.fairbid.ads.ImpressionData of the Fyber FairBid SDK: impression data (no ad is shown, so
 * none comes) (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.fyber.fairbid.ads;

public class ImpressionData {
    public String getAdvertiserDomain() {
        return null;
    }

    public String getVariantId() {
        return null;
    }

    public double getNetPayout() {
        return 0;
    }
}
