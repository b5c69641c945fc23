/*
 * Action handler that attaches the AdListener given as the second argument to the AdView given as
 * the first, then returns null.
 */
package ads.bridge;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public final class AdListenerBinder implements ActionHandler {
    public final AdViewHolder2 owner;

    public AdListenerBinder(AdViewHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        // Fails with NullPointerException if owner is null, before either argument is read or the
        // listener is set.
        owner.getClass();
        AdView adView = (AdView) ArgumentReader.getArg(args, 0, AdView.class);
        AdListener listener = (AdListener) ArgumentReader.getArg(args, 1, AdListener.class);
        adView.setAdListener(listener);
        return null;
    }
}
