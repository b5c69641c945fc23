/*
 * Sets a SuperAwesome banner's listener from the argument list, with the banner at index 0 and the
 * listener at index 1, and returns null.
 */
package ads.bridge;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SABannerAd;
import tv.superawesome.sdk.publisher.SAInterface;

public final class SetBannerListener
    implements ActionHandler
{
    public final AdHandler handler;
    
    public SetBannerListener(final AdHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final SABannerAd sbAdObj = (SABannerAd)list.get(0);
        final SAInterface listener = (SAInterface)list.get(1);
        // Dereferences the handler so a null handler throws before the listener is set.
        this.handler.getClass();
        sbAdObj.setListener(listener);
        return null;
    }
}
