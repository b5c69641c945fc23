/*
 * Stand-in for com.facebook.ads.InterstitialAdListener of the Meta Audience Network SDK (called by the ironSource Ad
 * Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
}
