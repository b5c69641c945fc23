/*
 * Stand-in for com.amazon.device.ads.DTBAdResponse of the Amazon Publisher Services SDK (DTB): a bid response with no
 * impression URL (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.amazon.device.ads;

public class DTBAdResponse {
    public String getImpressionUrl() {
        return null;
    }
}
