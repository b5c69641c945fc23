/*
 * Action handler that returns the ad type of the CampaignEx passed as the first argument and
 * ignores the call context.
 */
package ads.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class AdTypeExtractor implements ActionHandler {
    public final CampaignOwner source;

    public AdTypeExtractor(CampaignOwner campaignOwner) {
        this.source = campaignOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext context) {
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        // getClass() throws NullPointerException if source is null, and its result is unused.
        this.source.getClass();
        return campaignEx.getAdType();
    }
}
