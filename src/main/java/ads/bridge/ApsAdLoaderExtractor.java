/*
 * Action handler that returns the ad loader of the ApsAd passed as its first argument.
 */
package ads.bridge;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsAdLoaderExtractor implements ActionHandler {

    public final AdResponseImpl adResponse;

    public ApsAdLoaderExtractor(AdResponseImpl adResponse) {
        this.adResponse = adResponse;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext callContext) {

        // Any other argument type throws ClassCastException, and an empty list throws
        // IndexOutOfBoundsException.
        ApsAd adObject  = (ApsAd) args.get(0);
        (this.adResponse).getClass();

        return adObject.getAdLoader();
    }
}
