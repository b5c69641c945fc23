/*
 * Stand-in for net.pubnative.lite.sdk.models.AdData of the HyBid (PubNative) SDK: ad data with no fields (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package net.pubnative.lite.sdk.models;

public class AdData {
    public String getStringField(String field) {
        return null;
    }
}
