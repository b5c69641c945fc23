/*
 * Stand-in for com.facebook.ads.InterstitialAd of the Meta Audience Network SDK: an interstitial that keeps its
 * listener (it never loads) (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.facebook.ads;

public class InterstitialAd {
    private InterstitialAdListener adListener;

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }
}
