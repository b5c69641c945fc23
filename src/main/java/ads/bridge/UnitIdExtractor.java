/*
 * Action handler that returns the unit id of the MBridgeIds passed as the first argument and
 * ignores the call context.
 */
package ads.bridge;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.ArrayList;

public final class UnitIdExtractor implements ActionHandler {
    public final CampaignOwner source;

    public UnitIdExtractor(CampaignOwner campaignOwner) {
        this.source = campaignOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext context) {
        MBridgeIds mBridgeIds = (MBridgeIds) arrayList.get(0);
        // getClass() throws NullPointerException if source is null, and its result is unused.
        this.source.getClass();
        return mBridgeIds.getUnitId();
    }
}
