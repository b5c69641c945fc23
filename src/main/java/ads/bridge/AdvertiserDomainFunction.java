/*
 * Action handler that casts its first argument to a FairBid ImpressionData and returns its
 * advertiser domain. The call context and any later arguments are ignored.
 */
package ads.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class AdvertiserDomainFunction implements ActionHandler {
    public final FairBidSource owner;

    public AdvertiserDomainFunction(final FairBidSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final ImpressionData impressionData = (ImpressionData) list.get(0);
        this.owner.getClass();
        return impressionData.getAdvertiserDomain();
    }
}
