/*
 * Stand-in for com.inmobi.media.ads.network.common.model.AdSet of the InMobi SDK: a served ad set, empty (no fill)
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.inmobi.media.ads.network.common.model;

public class AdSet {
    public java.util.List<Ad> getAds() {
        return java.util.Collections.emptyList();
    }
}
