/*
 * Base load listener that logs a Unity load success or failure event, tagged with the placement id
 * it was built with. Subclasses call these methods through super before their own handling.
 */
package ads.unity;

import analytics.ShareAnalytics;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

public class UnityLoadListener implements IUnityAdsLoadListener {
    public final String placementId;

    public UnityLoadListener(String str) {
        // getClass throws NullPointerException on a null id, so the listener cannot be built
        // without one.
        str.getClass();
        this.placementId = str;
    }

    @Override
    public void onUnityAdsAdLoaded(String str) {
        ShareAnalytics.ParamKeys.INSTANCE.getClass();
        // The event carries the placement id from construction, not the str argument.
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_UNITY_LOAD_SUCCESS, this.placementId, null, null, null, null, null, null, null, 508);
    }

    @Override
    public void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        ShareAnalytics.ParamKeys instance = ShareAnalytics.ParamKeys.INSTANCE;
        if (str2 == null) {
            str2 = "No Error";
        }
        instance.getClass();
        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_UNITY_LOAD_FAIL, this.placementId, null, str2, null, null, null, null, null, 500);
    }
}
