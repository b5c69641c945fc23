/*
 * Action handler that unregisters the IUnityAdsListener passed as its first argument from UnityAds
 * and returns null.
 */
package ads.bridge;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class UnityListenerRemover implements ActionHandler {
    public final BannerHost owner;

    public UnityListenerRemover(BannerHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        IUnityAdsListener listener = (IUnityAdsListener) args.get(0);
        // Only a null check on owner; the listener is removed through the static UnityAds call,
        // not through owner.
        owner.getClass();
        UnityAds.removeListener(listener);
        return null;
    }
}
