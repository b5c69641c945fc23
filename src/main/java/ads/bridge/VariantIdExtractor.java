/*
 * Action handler that returns the variant id of the ImpressionData passed first in the argument
 * list and ignores the context.
 */
package ads.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class VariantIdExtractor implements ActionHandler {
    public final FairBidSource source;

    public VariantIdExtractor(FairBidSource fairBidSource) {
        this.source = fairBidSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext context) {
        ImpressionData impressionData = (ImpressionData) arrayList.get(0);
        // getClass() throws NullPointerException if source is null, and its result is unused.
        this.source.getClass();
        return impressionData.getVariantId();
    }
}
