/*
 * Turns Unity Ads show callbacks into analytics events, choosing one of two sinks by the rewarded
 * flag. Rewarded shows go to ShareAnalytics.trackEvent$default with a per-callback reward event.
 * Other shows go to Analytics.logAdShow with the UNITY network and a stage label of start, click,
 * complete or failure. A null placement id is logged as "unityID" and a null error message as "No
 * Error". Subclasses override callbacks and can call these methods to keep the logging.
 */
package ads.unity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;

import analytics.Analytics;
import analytics.ShareAnalytics;

public class UnityShowListener implements IUnityAdsShowListener {
    /**
     * Fixed at construction; every callback branches on it.
     */
    public final boolean rewarded;

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        if (this.rewarded) {
            ShareAnalytics.ParamKeys.INSTANCE.getClass();
            // For example, a failure with placement null and message "timeout" records "unityID"
            // with "timeout".
            String placementId1 = (placementId == null) ? "unityID" : placementId;
            String message1 = (message == null) ? "No Error" : message;
            // The rewarded branch returns after tracking, so Analytics.logAdShow is reached only
            // for non-rewarded shows.
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_UNITY_LOAD_FAIL, placementId1, null, message1, null, null, null, null, null, 500);
            return;
        }
        Analytics analytics = Analytics.instance;
        String placementId1 = (placementId == null) ? "unityID" : placementId;
        Analytics.AdNetwork adNetwork = Analytics.AdNetwork.UNITY;
        String message1 = (message == null) ? "No Error" : message;
        analytics.getClass();
        // Only the failure stage passes the message; start, click and complete pass null.
        Analytics.logAdShow(placementId1, "failure", adNetwork, message1);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        if (this.rewarded) {
            ShareAnalytics.ParamKeys.INSTANCE.getClass();
            String placementId1 = (placementId == null) ? "unityID" : placementId;
            // In rewarded mode the show start is tracked as the reward event, while completion
            // below tracks the show event.
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_UNITY_REWARD, placementId1, null, null, null, null, null, null, null, 508);
            return;
        }
        Analytics analytics = Analytics.instance;
        String placementId1 = (placementId == null) ? "unityID" : placementId;
        Analytics.AdNetwork adNetwork = Analytics.AdNetwork.UNITY;
        analytics.getClass();
        Analytics.logAdShow(placementId1, "start", adNetwork, null);
    }

    public UnityShowListener(boolean rewarded) {
        this.rewarded = rewarded;
    }


    @Override
    public void onUnityAdsShowClick(String placementId) {
        // Clicks on rewarded shows are not recorded at all.
        if (!this.rewarded) {
            Analytics analytics = Analytics.instance;
            String placementId1 = (placementId == null) ? "unityID" : placementId;
            Analytics.AdNetwork adNetwork = Analytics.AdNetwork.UNITY;
            analytics.getClass();
            Analytics.logAdShow(placementId1, "click", adNetwork, null);
        }
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (this.rewarded) {
            ShareAnalytics.ParamKeys.INSTANCE.getClass();
            String placementId1 = (placementId == null) ? "unityID" : placementId;
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_UNITY_SHOW, placementId1, null, null, null, null, null, null, null, 508);
            return;
        }
        Analytics analytics = Analytics.instance;
        String placementId1 = (placementId == null) ? "unityID" : placementId;
        Analytics.AdNetwork adNetwork = Analytics.AdNetwork.UNITY;
        analytics.getClass();
        Analytics.logAdShow(placementId1, "complete", adNetwork, null);
    }
}
