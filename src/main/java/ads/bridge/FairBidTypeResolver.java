/*
 * Action handler that takes an AdType as its first argument and returns that type's placement
 * type; source is only null-checked through getClass.
 */
package ads.bridge;

import com.fyber.fairbid.internal.Constants;

import java.util.ArrayList;

public final class FairBidTypeResolver implements ActionHandler {
    public final FairBidSource source;

    public FairBidTypeResolver(FairBidSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        Constants.AdType adType = (Constants.AdType) args.get(0);
        this.source.getClass();
        return adType.getPlacementType();
    }
}
