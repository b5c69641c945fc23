/*
 * Action handler that reads argument 0 as a NativeAdView through ArgumentReader and returns that
 * view's star-rating view.
 */
package ads.bridge;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class NativeStarRatingExtractor implements ActionHandler {

    public final AdViewHolder2 adViewHolder;

    public NativeStarRatingExtractor(AdViewHolder2 adViewHolder) {
        this.adViewHolder = adViewHolder;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext callContext) {
        adViewHolder.getClass();
        // The cast to NativeAdView throws ClassCastException if ArgumentReader returns some other
        // type.
        NativeAdView view = (NativeAdView) ArgumentReader.getArg(args, 0, NativeAdView.class);
        return view.getStarRatingView();
    }
}
