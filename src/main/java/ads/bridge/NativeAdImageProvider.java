/*
 * Action handler that returns the image view of the NativeAdView passed as the first argument.
 */
package ads.bridge;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

public final class NativeAdImageProvider implements ActionHandler {
    public final NativeAdViewHolder host;

    public NativeAdImageProvider(NativeAdViewHolder host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        NativeAdViewHolder nativeAdViewHolder = this.host;
        nativeAdViewHolder.getClass();
        // ArgumentReader.getArg reads index 0 using the expected NativeAdView class, and the
        // view's image view is returned unchanged.
        return ((NativeAdView) ArgumentReader.getArg(args, 0, NativeAdView.class)).getImageView();
    }
}
