/*
 * An ActionHandler that attaches an AppLovin native-ad event listener. It takes the native ad and
 * the listener from the first two arguments, sets the listener on the ad, and returns null.
 */
package ads.bridge;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import java.util.ArrayList;

public final class NativeAdListenerBinder implements ActionHandler {
    public final AdViewHolder holder;

    public NativeAdListenerBinder(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext ctx) {
        AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl) args.get(0);
        // args needs at least two entries in this order. The wrong type in either slot throws
        // ClassCastException before any listener is set.
        AppLovinNativeAdEventListener listener = (AppLovinNativeAdEventListener) args.get(1);
        nativeAd.setEventListener(listener);
        return null;
    }
}
