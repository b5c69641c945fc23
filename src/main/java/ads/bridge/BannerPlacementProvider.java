/*
 * Action handler that returns the placement ID of the Unity Ads BannerView passed as the first
 * argument.
 */
package ads.bridge;

import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

public final class BannerPlacementProvider implements ActionHandler {
    public final BannerHost host;

    public BannerPlacementProvider(BannerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList list, CallContext context) {
        // An empty list throws IndexOutOfBoundsException, and a non-BannerView element throws
        // ClassCastException.
        Object arg = (BannerView) list.get(0);
        BannerHost bannerHost = this.host;
        bannerHost.getClass();
        return ((BannerView) arg).getPlacementId();
    }
}
