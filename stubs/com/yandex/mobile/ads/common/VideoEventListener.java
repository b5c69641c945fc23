/*
 * Stand-in for com.yandex.mobile.ads.common.VideoEventListener of the Yandex Mobile Ads SDK (called by the ironSource
 * Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.yandex.mobile.ads.common;

public interface VideoEventListener {
}
