/*
 * Stand-in for io.bidmachine.AdsType of the BidMachine SDK: the ad types (called by the ironSource Ad Quality SDK
 * code of ads/bridge); no registry serves it here.
 */
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native;

    public String getName() {
        return name();
    }
}
