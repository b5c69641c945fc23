/*
 * Returns the advertiser id of the Mintegral CampaignEx passed as the first argument to invoke.
 */
package ads.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class AdvIdExtractor implements ActionHandler {

    public final CampaignSource owner;

    public AdvIdExtractor(CampaignSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        CampaignEx campaign = (CampaignEx) arguments.get(0);
        // Throws NullPointerException on a null owner before the campaign is read.
        owner.getClass();
        return campaign.getAdvId();
    }

}
