/*
 * Action handler that casts its first argument to a VPAID AdParams and returns its id; an argument
 * of any other type fails with ClassCastException.
 */
package ads.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class PubnativeIdResolver implements ActionHandler {
    public final AdDataSource source;

    public PubnativeIdResolver(AdDataSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        AdParams adData = (AdParams) args.get(0);
        this.source.getClass();
        return adData.getId();
    }
}
