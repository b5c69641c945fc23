/*
 * Action handler that reads a Vungle Advertisement from the first argument and returns its ad
 * market id.
 */
package ads.bridge;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

public final class AdMarketIdGetter implements ActionHandler {
   public final VungleAdHolder owner;

   public AdMarketIdGetter(VungleAdHolder owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      Advertisement ad = (Advertisement) args.get(0);
      // Only a null check on owner; the result is discarded.
      owner.getClass();
      return ad.getAdMarketId();
   }
}
