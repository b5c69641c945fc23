/*
 * Loads and shows Unity ads for a rewarded and an interstitial slot, keeping state in static
 * fields that the listeners also write. isReady starts requestLoad when a slot has no id that is
 * loaded or loading. requestLoad passes the app's placement id list to loadFromIndex, which loads
 * one id at a time. LoadedAdIdListener stores the id that loads, and PlacementChainCallback moves
 * on to the next id after a failure. showAd plays the stored id and records the show time in
 * AdConfig2.
 */
package ads.unity;

import android.app.Activity;

import app.ads.AdConfig2;
import app.ads.player.AdPlayerInvoker;
import app.callback2.OneArgFunction;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

public final class AdManager {
    public static final String gameId;
    public static final AdManager instance = new AdManager();
    public static String interstitialAdId;
    public static boolean interstitialLoading;
    public static boolean isShowing;
    public static String rewardedAdId;
    public static boolean rewardedLoading;

    static {
        gameId = "YOUR_UNITY_GAME_ID";
    }

    /**
     * z picks the rewarded id over the interstitial one. With no loaded id, nothing is shown and
     * callback is never handed to a listener.
     */
    public static void showAd(Activity activity, boolean z, OneArgFunction callback) {
        String str;
        if (z) {
            str = rewardedAdId;
        } else {
            str = interstitialAdId;
        }
        if (str != null) {
            isShowing = true;
            UnityAds.show(activity, str, new UnityAdsShowOptions(), new UnityInterstitialShowListener(z, callback, str));
            AdConfig2 instance = AdConfig2.instance;
            long currentTimeMillis = System.currentTimeMillis();
            instance.getClass();
            AdConfig2.imagePickerDelay = currentTimeMillis;
        }
    }

    public static void requestLoad(BaseActivity activity, boolean z) {
        AdConfig2.instance.getClass();
        // Skip when the load count is over the limit or an ad was shown too recently.
        if (AdConfig2.resultOpenCount > AdConfig2.ilps || (AdConfig2.projectHomeDelay != 0 && (System.currentTimeMillis() - AdConfig2.imagePickerDelay) / 1000 <= AdConfig2.ird)) {
            // Example: with ird at 30, a show 30.9 s ago gives 30900 / 1000 = 30, which is <= 30,
            // so the request is dropped.
            return;
        }
        if (z) {
            rewardedLoading = true;
        } else {
            interstitialLoading = true;
        }
        // The chain starts at index 0 and ends in AdPlayerInvoker(z, 3). The timestamp and counter
        // below change once per request, not once per id tried.
        loadFromIndex(0, z ? activity.getApp().getAdIdStore().getUnityRewardIds() : activity.getApp().getAdIdStore().getUnityInterstitialIds(), new AdPlayerInvoker(z, 3), z);
        AdConfig2.projectHomeDelay = System.currentTimeMillis();
        AdConfig2.resultOpenCount++;
    }

    public static boolean isReady(BaseActivity activity, boolean z) {
        if (z) {
            String str = rewardedAdId;
            if (str == null && !rewardedLoading) {
                requestLoad(activity, true);
                return false;
            } else if (str == null) {
                return false;
            }
        } else {
            String str2 = interstitialAdId;
            if (str2 == null && !interstitialLoading) {
                requestLoad(activity, false);
                return false;
            } else if (str2 == null) {
                return false;
            }
        }
        return true;
    }

    public static void loadFromIndex(int i, ArrayList arrayList, AdPlayerInvoker opcode, boolean z) {
        // An index at or past the end, including 0 on an empty list, ends the chain by running
        // opcode. getClass throws on a null entry.
        if (i < arrayList.size()) {
            Object obj = arrayList.get(i);
            obj.getClass();
            String str = (String) obj;
            UnityAds.load(str, new LoadedAdIdListener(str, z, new PlacementChainCallback(i, arrayList, opcode, z)));
            return;
        }
        opcode.invoke();
    }

    private AdManager() {
    }
}
