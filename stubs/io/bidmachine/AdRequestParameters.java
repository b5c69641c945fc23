/*
 * Stand-in for io.bidmachine.AdRequestParameters of the BidMachine SDK: the parameters of an ad request (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package io.bidmachine;

public class AdRequestParameters {
    private AdsType adsType = AdsType.Banner;

    public AdsType getAdsType() {
        return adsType;
    }
}
