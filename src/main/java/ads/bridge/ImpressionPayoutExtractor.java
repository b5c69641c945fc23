/*
 * Action handler that returns the net payout from the ImpressionData passed as its first argument.
 */
package ads.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class ImpressionPayoutExtractor implements ActionHandler {

    public final FairBidSource source;

    public ImpressionPayoutExtractor(FairBidSource source) {

        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext callContext) {

        // Any other argument type throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        ImpressionData impressionData = (ImpressionData) args.get(0);
        (this.source).getClass();

        return impressionData.getNetPayout();
    }
}
