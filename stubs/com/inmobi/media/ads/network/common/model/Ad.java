/*
 * Stand-in for com.inmobi.media.ads.network.common.model.Ad of the InMobi SDK: a served ad with no context data
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.inmobi.media.ads.network.common.model;

public class Ad {
    public String getContextData() {
        return null;
    }
}
