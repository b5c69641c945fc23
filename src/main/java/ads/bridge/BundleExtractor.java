/*
 * Returns the bundle at the Integer index in argument 1 from the adcom Ad in argument 0.
 */
package ads.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class BundleExtractor implements ActionHandler {

    public final AdSource owner;

    public BundleExtractor(AdSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        Ad ad = (Ad) arguments.get(0);
        // Unboxing throws NullPointerException if argument 1 is null, and a non-Integer value
        // throws ClassCastException.
        int index = (Integer) arguments.get(1);
        owner.getClass();
        return ad.getBundle(index);
    }

}
