/*
 * Handles the result of one UnityAds.load after the base class has logged it. A loaded id goes
 * into AdManager's rewarded or interstitial field and the chain callback gets true. A failure
 * gives the callback false. In both cases AdConfig2.projectHomeDelay is set to the current time.
 */
package ads.unity;

import app.ads.AdConfig2;
import app.callback2.OneArgFunction;

import com.unity3d.ads.UnityAds;

public final class LoadedAdIdListener extends UnityLoadListener {
    public final OneArgFunction callback;
    public final boolean rewarded;

    public LoadedAdIdListener(String str, boolean z, OneArgFunction callback) {
        super(str);
        this.rewarded = z;
        this.callback = callback;
    }

    @Override
    public final void onUnityAdsAdLoaded(String str) {
        super.onUnityAdsAdLoaded(str);
        if (this.rewarded) {
            AdManager.rewardedAdId = str;
        } else {
            AdManager.instance.getClass();
            AdManager.interstitialAdId = str;
        }
        // The id is stored before the callback runs, so code started from the callback already
        // finds the slot ready.
        this.callback.invoke(Boolean.TRUE);
        AdConfig2 instance = AdConfig2.instance;
        long currentTimeMillis = System.currentTimeMillis();
        instance.getClass();
        AdConfig2.projectHomeDelay = currentTimeMillis;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        super.onUnityAdsFailedToLoad(str, unityAdsLoadError, str2);
        this.callback.invoke(Boolean.FALSE);
        AdConfig2 instance = AdConfig2.instance;
        long currentTimeMillis = System.currentTimeMillis();
        instance.getClass();
        AdConfig2.projectHomeDelay = currentTimeMillis;
    }
}
