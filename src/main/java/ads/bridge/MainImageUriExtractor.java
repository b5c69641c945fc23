/*
 * Returns the main image URI of the AppLovin native ad passed as the first argument to invoke.
 */
package ads.bridge;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import java.util.ArrayList;

public final class MainImageUriExtractor implements ActionHandler {

    public final AdViewHolder owner;

    public MainImageUriExtractor(AdViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arguments, CallContext ctx) {
        AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl) arguments.get(0);
        // Throws NullPointerException for a null owner, and owner is not otherwise used.
        owner.getClass();
        return nativeAd.getMainImageUri();
    }

}
