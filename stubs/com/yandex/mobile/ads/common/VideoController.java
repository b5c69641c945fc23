/*
 * Stand-in for com.yandex.mobile.ads.common.VideoController of the Yandex Mobile Ads SDK: the video controller of an
 * ad, which keeps its listener (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it
 * here.
 */
package com.yandex.mobile.ads.common;

public class VideoController {
    private VideoEventListener videoEventListener;

    public void setVideoEventListener(VideoEventListener listener) {
        videoEventListener = listener;
    }
}
