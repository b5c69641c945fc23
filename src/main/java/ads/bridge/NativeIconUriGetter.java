/*
 * Returns the icon URI of an AppLovin native ad passed as the first argument; an argument of
 * another type throws ClassCastException.
 */
package ads.bridge;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import java.util.ArrayList;

public final class NativeIconUriGetter
    implements ActionHandler
{
    public final AdViewHolder holder;
    
    public NativeIconUriGetter(final AdViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final AppLovinNativeAdImpl appLovinNativeAdImpl = (AppLovinNativeAdImpl)list.get(0);
        // A null holder fails here before the ad is read.
        this.holder.getClass();
        return appLovinNativeAdImpl.getIconUri();
    }
}
