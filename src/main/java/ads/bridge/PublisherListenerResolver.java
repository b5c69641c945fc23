/*
 * Action handler that reads argument 0 as a PublisherAdView through ArgumentReader.getArg with the
 * expected class, and returns that view's current ad listener; the call context goes unused.
 */
package ads.bridge;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class PublisherListenerResolver implements ActionHandler {
    public final AdViewHolder2 source;

    public PublisherListenerResolver(AdViewHolder2 source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        Class<PublisherAdView> cls = PublisherAdView.class;
        this.source.getClass();
        return  ((PublisherAdView) ArgumentReader.getArg(args, 0, cls)).getAdListener();
    }
}
