/*
 * Action handler that returns the id of the Mintegral CampaignEx passed as its first argument.
 */
package ads.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignIdGetter implements ActionHandler {
   public final CampaignSource owner;

   public CampaignIdGetter(CampaignSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      CampaignEx campaign = (CampaignEx) args.get(0);
      // Throws NullPointerException if owner is null; nothing else uses owner.
      owner.getClass();
      return campaign.getId();
   }
}
