/*
 * Top-level ads settings mapped by Gson, with AdMob placements under "admob" and a format config
 * under "unity".
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import app.ads.config.AdFormatsConfig;

public class AdsConfig {
    @SerializedName("admob")
    private AdMobConfig admob;

    @SerializedName("unity")
    private AdFormatsConfig unity;

    public final AdFormatsConfig getUnity() {
        return this.unity;
    }

    public final AdMobConfig getAdmob() {
        return this.admob;
    }
}
