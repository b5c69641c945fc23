/*
 * Action handler that takes a Vungle Placement as the first argument and returns its reference id.
 */
package ads.bridge;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

public final class PlacementIdGetter implements ActionHandler {
   public final ReplacementSource owner;

   public PlacementIdGetter(ReplacementSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, CallContext context) {
      Placement placement = (Placement) args.get(0);
      // Only a null check on owner; its result is discarded.
      owner.getClass();
      return placement.getReferenceId();
   }
}
