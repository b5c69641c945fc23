/*
 * Returns the impression URL of the Amazon DTBAdResponse passed as the first argument to invoke.
 */
package ads.bridge;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class ImpressionUrlExtractor implements ActionHandler {

    public final AdResponseImpl owner;

    public ImpressionUrlExtractor(AdResponseImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        DTBAdResponse response = (DTBAdResponse) arguments.get(0);
        // A null owner throws NullPointerException here, before the response is read.
        owner.getClass();
        return response.getImpressionUrl();
    }

}
