/*
 * Action handler that returns the advertiser name of the FiveAdCustomLayout passed as the first
 * argument. owner.getClass() throws NullPointerException if owner is null.
 */
package ads.bridge;

import com.five_corp.ad.FiveAdCustomLayout;

import java.util.ArrayList;

public final class LayoutAdvertiserNameFunction implements ActionHandler {
    public final AdLoadOwner owner;

    public LayoutAdvertiserNameFunction(final AdLoadOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final FiveAdCustomLayout fiveAdCustomLayout = (FiveAdCustomLayout) list.get(0);
        this.owner.getClass();
        return fiveAdCustomLayout.getAdvertiserName();
    }
}
