/*
 * Stand-in for com.five_corp.ad.FiveAdListener of the Five (LINE Ads) SDK (called by the ironSource Ad Quality SDK
 * code of ads/bridge); no registry serves it here.
 */
package com.five_corp.ad;

public interface FiveAdListener {
}
