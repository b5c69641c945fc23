/*
 * Returns the ads-type name of the AdRequestParameters passed as the first argument to invoke.
 */
package ads.bridge;

import io.bidmachine.AdRequestParameters;

import java.util.ArrayList;

public final class AdsTypeExtractor implements ActionHandler {

    public final AdSource owner;

    public AdsTypeExtractor(AdSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        AdRequestParameters parameters = (AdRequestParameters) arguments.get(0);
        // Fails with NullPointerException when owner is null, even though owner is otherwise
        // unused.
        owner.getClass();
        return parameters.getAdsType().getName();
    }

}
