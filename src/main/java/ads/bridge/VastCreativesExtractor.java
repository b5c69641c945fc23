/*
 * Action handler that returns the creatives of the VAST Wrapper passed as its first argument.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

public final class VastCreativesExtractor implements ActionHandler {

    public final AdDataSource source;

    public VastCreativesExtractor(AdDataSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext callContext) {

        // Any other argument type throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        Wrapper wrapper = (Wrapper) args.get(0);
        source.getClass();

        return wrapper.getCreatives();
    }
}
