/*
 * Stand-in for com.five_corp.ad.FiveAdCustomLayout of the Five (LINE Ads) SDK: a custom-layout ad with no advertiser
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.five_corp.ad;

public class FiveAdCustomLayout {
    public String getAdvertiserName() {
        return null;
    }
}
