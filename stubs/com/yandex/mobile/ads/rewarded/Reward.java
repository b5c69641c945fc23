/*
 * Stand-in for com.yandex.mobile.ads.rewarded.Reward of the Yandex Mobile Ads SDK: a reward (none is earned) (called
 * by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    String getType();
}
