/*
 * Forwards Unity Ads initialization success to AdManager by calling isReady for the stored
 * activity, first with false and then with true; initialization failure is ignored.
 */
package ads.unity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final BaseActivity activity;

    public UnityInitListener(BaseActivity context) {
        this.activity = context;
    }

    @Override
    public final void onInitializationComplete() {
        // Dereferences the activity, so a null one fails here with NullPointerException.
        this.activity.getClass();
        AdManager.isReady(this.activity, false);
        AdManager.isReady(this.activity, true);
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }
}
