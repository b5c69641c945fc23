/*
 * Returns the link type of the CampaignEx given as the first argument, boxed as an Integer.
 */
package ads.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class LinkTypeHandler implements ActionHandler {
    public final CampaignOwner owner;

    public LinkTypeHandler(CampaignOwner campaignOwner) {
        this.owner = campaignOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext callContext) {
        // The element is cast directly, so a missing or wrongly typed first argument throws.
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.owner.getClass();
        return Integer.valueOf(campaignEx.getLinkType());
    }
}
