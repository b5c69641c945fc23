/*
 * Stand-in for net.pubnative.lite.sdk.models.Ad of the HyBid (PubNative) SDK: an ad with no beacons or creative
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package net.pubnative.lite.sdk.models;

public class Ad {
    public java.util.List getBeacons(String type) {
        return java.util.Collections.emptyList();
    }

    public String getCreativeId() {
        return null;
    }
}
