/*
 * Attaches an AppLovin display listener to an ad view controller, both passed in the argument
 * list, and returns null.
 */
package ads.bridge;

import com.applovin.adview.AdViewController;
import com.applovin.sdk.AppLovinAdDisplayListener;

import java.util.ArrayList;

public final class AdDisplayListenerSetter
    implements ActionHandler
{
    public final AdViewHolder holder;
    
    public AdDisplayListenerSetter(final AdViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final AdViewController adViewController = (AdViewController)list.get(0);
        final AppLovinAdDisplayListener adDisplayListener = (AppLovinAdDisplayListener)list.get(1);
        // Dereferences the holder only so that a null holder throws NullPointerException before
        // the listener is set.
        this.holder.getClass();
        adViewController.setAdDisplayListener(adDisplayListener);
        return null;
    }
}
