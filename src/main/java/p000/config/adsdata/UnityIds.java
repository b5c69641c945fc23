/*
 * Unity ad ids per format, read by Gson.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import p000.config.adsdata.ids.AdIdsData;

public class UnityIds {

    @SerializedName("interstitial")
    private AdIdsData interstitial;

    @SerializedName("reward")
    private AdIdsData reward;

    public AdIdsData getInterstitial() {
        // A missing value becomes an AdIdsData built from false and a one-item list holding
        // "InterstitialAd", kept for later calls; getReward has no such default.
        if(interstitial == null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("InterstitialAd");
            interstitial = new AdIdsData(false, list);
        }
        return interstitial;
    }

    public AdIdsData getReward() {
        return reward;
    }
}
