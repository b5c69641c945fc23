/*
 * Returns the banner ad of the AdView given as the first argument; the stored owner is only
 * dereferenced.
 */
package ads.bridge;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.ArrayList;

public final class BannerAdHandler implements ActionHandler {
    public final BannerOwner owner;

    public BannerAdHandler(BannerOwner bannerOwner) {
        this.owner = bannerOwner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext callContext) {
        // This throws NullPointerException if the handler was built with a null owner, and has no
        // other effect.
        this.owner.getClass();
        return ((AdView) ArgumentReader.getArg(arrayList, 0, AdView.class)).getBannerAd();
    }
}
