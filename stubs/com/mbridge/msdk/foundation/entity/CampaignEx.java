/*
 * Stand-in for com.mbridge.msdk.foundation.entity.CampaignEx of the Mintegral (MBridge) SDK: a campaign (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    public int getAdType() {
        return 0;
    }

    public int getLinkType() {
        return 0;
    }
}
