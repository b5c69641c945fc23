/*
 * An ActionHandler that returns the ad parameter read from the FiveAdInterface passed as the first
 * argument.
 */
package ads.bridge;

import com.five_corp.ad.FiveAdInterface;

import java.util.ArrayList;

public final class FiveAdParamResolver implements ActionHandler {
    public final AdLoadOwner holder;

    public FiveAdParamResolver(AdLoadOwner holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        // args must hold a FiveAdInterface at index 0. An empty list or a different type there
        // makes this line throw.
        FiveAdInterface fiveAd = (FiveAdInterface) args.get(0);
        Object parameter = fiveAd.getAdParameter();
        return parameter;
    }
}
