/*
 * Action handler that returns the ext proto list of the Ad passed as its first argument.
 */
package ads.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class ExtProtoListFunction implements ActionHandler {

    public final AdSource holder;

    public ExtProtoListFunction(AdSource holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        // The first argument must be an Ad, or the cast throws ClassCastException.
        Ad ad = (Ad) args.get(0);

        // Throws NullPointerException if holder is null, before the ad is read.
        this.holder.getClass();

        return ad.getExtProtoList();
    }
}
