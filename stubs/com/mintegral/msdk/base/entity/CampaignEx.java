/*
 * Stand-in for com.mintegral.msdk.base.entity.CampaignEx of the Mintegral SDK (older package): a campaign (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    public String getAdvId() {
        return null;
    }

    public String getId() {
        return null;
    }
}
