/*
 * Stand-in for com.five_corp.ad.FiveAdInterface of the Five (LINE Ads) SDK: an ad that keeps its listeners (it never
 * loads) (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.five_corp.ad;

public interface FiveAdInterface {
    void setListener(FiveAdListener listener);

    void setLoadListener(FiveAdLoadListener listener);

    Object getAdParameter();
}
