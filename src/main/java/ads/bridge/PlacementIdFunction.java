/*
 * Action handler that returns the placement id of the AdObject passed as its first argument.
 */
package ads.bridge;

import com.unity3d.ads.core.data.model.AdObject;

import java.util.ArrayList;

public final class PlacementIdFunction implements ActionHandler {

    public final ButtonStyler holder;

    public PlacementIdFunction(ButtonStyler holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        AdObject adObject = (AdObject) args.get(0);

        // Throws NullPointerException if holder is null, before the placement id is read.
        this.holder.getClass();

        return adObject.getPlacementId();
    }
}
