/*
 * Gson-mapped holder for the interstitial and reward ad units read from the "interstitial" and
 * "reward" keys.
 */
package app.ads.config;

import app.ads2.AdUnit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdFormatsConfig {

    @SerializedName("interstitial")
    private AdUnit interstitial;

    @SerializedName("reward")
    private AdUnit reward;

    public final AdUnit getReward() {
        return reward;
    }

    public final AdUnit getInterstitial() {
        // If the key is absent, builds AdUnit(false, ["InterstitialAd"]) once and stores it;
        // getReward has no such fallback and may return null.
        if(interstitial==null){
            ArrayList<String> o = new ArrayList<>();
            o.add("InterstitialAd");
            interstitial = new AdUnit(false, o);
        }
        return interstitial;
    }
}
