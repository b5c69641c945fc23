/*
 * Stand-in for com.applovin.adview.AdViewController of the AppLovin SDK: a banner controller that keeps its display
 * listener (no ad is ever displayed) (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves
 * it here.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public class AdViewController {
    private AppLovinAdDisplayListener adDisplayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }
}
