/*
 * Stand-in for com.amazon.aps.ads.ApsAd of the Amazon Publisher Services SDK: an APS ad, with no loader (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.amazon.aps.ads;

public class ApsAd {
    public Object getAdLoader() {
        return null;
    }
}
