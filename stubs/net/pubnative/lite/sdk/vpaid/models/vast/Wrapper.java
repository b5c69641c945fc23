/*
 * Stand-in for net.pubnative.lite.sdk.vpaid.models.vast.Wrapper of the HyBid (PubNative) SDK: a VAST wrapper with no
 * creatives (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package net.pubnative.lite.sdk.vpaid.models.vast;

public class Wrapper {
    public java.util.List getCreatives() {
        return java.util.Collections.emptyList();
    }
}
