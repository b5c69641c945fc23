/*
 * Returns the body view of the UnifiedNativeAdView given as the first argument.
 */
package ads.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class NativeBodyHandler implements ActionHandler {
    public final AdViewHolder2 owner;

    public NativeBodyHandler(AdViewHolder2 adViewHolder2) {
        this.owner = adViewHolder2;
    }

    @Override
    public final Object invoke(ArrayList arrayList, CallContext callContext) {
        // The owner is only dereferenced here, so it throws NullPointerException if the handler
        // was built with null.
        this.owner.getClass();
        return ((UnifiedNativeAdView) ArgumentReader.getArg(arrayList, 0, UnifiedNativeAdView.class)).getBodyView();
    }
}
