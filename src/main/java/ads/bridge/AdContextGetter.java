/*
 * Action handler that takes an InMobi Ad as its first argument and returns that ad's context data.
 */
package ads.bridge;

import com.inmobi.media.ads.network.common.model.Ad;

import java.util.ArrayList;

public final class AdContextGetter implements ActionHandler {
   public final InMobiAdHolder owner;

   public AdContextGetter(InMobiAdHolder owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      Ad ad = (Ad) args.get(0);
      // Throws NullPointerException when owner is null; otherwise the result is unused.
      owner.getClass();
      return ad.getContextData();
   }
}
