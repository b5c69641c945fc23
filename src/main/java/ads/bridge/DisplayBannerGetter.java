/*
 * Returns the banner of an adcom display object passed as the first argument.
 */
package ads.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class DisplayBannerGetter
    implements ActionHandler
{
    public final AdSource source;
    
    public DisplayBannerGetter(final AdSource source) {
        this.source = source;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final Ad.Display display = (Ad.Display)list.get(0);
        // A null source throws NullPointerException here, before the banner is read.
        this.source.getClass();
        return display.getBanner();
    }
}
