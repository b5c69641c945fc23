/*
 * Stand-in for net.pubnative.lite.sdk.vpaid.response.AdParams of the HyBid (PubNative) SDK: VAST ad parameters
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package net.pubnative.lite.sdk.vpaid.response;

public class AdParams {
    public String getId() {
        return null;
    }
}
