package ads.bridge;

import com.fyber.inneractive.sdk.external.ImpressionData;

import java.util.ArrayList;

/**
 * One-arg: returns the advertiser domain from {@link ImpressionData}.
 * Arg: the ImpressionData object.
 */
public final class AdvertiserDomainProvider implements ActionHandler {

    public final AdvertiserHost host;

    public AdvertiserDomainProvider(AdvertiserHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        ImpressionData impData = (ImpressionData) args.get(0);
        return impData.getAdvertiserDomain();
    }
}
