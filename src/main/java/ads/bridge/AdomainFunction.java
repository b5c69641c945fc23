/*
 * Action handler that takes an Ad and an int index from its arguments and returns the advertiser
 * domain at that index.
 */
package ads.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdomainFunction implements ActionHandler {
    public final AdSource owner;

    public AdomainFunction(final AdSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final Ad ad = (Ad) list.get(0);
        final int intValue = (int) list.get(1);
        this.owner.getClass();
        return ad.getAdomain(intValue);
    }
}
