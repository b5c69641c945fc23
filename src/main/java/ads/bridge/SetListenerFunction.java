/*
 * Action handler that attaches a listener to a Facebook interstitial. The first argument must be
 * the InterstitialAd and the second its InterstitialAdListener.
 */
package ads.bridge;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public final class SetListenerFunction implements ActionHandler {
    public final InterstitialHolder owner;

    public SetListenerFunction(final InterstitialHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        final InterstitialAd interstitialAd = (InterstitialAd) list.get(0);
        final InterstitialAdListener interstitialAdListener = (InterstitialAdListener) list.get(1);
        this.owner.getClass();
        interstitialAd.setAdListener(interstitialAdListener);
        // Returns null because the call matters only for its side effect on the ad.
        return null;
    }
}
