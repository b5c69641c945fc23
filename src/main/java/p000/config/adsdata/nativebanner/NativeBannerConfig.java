/*
 * Holds settings mapped by Gson: a "remoteConfig" flag, a BannerShow under "show", and an integer
 * "RD" that stays 30 when the key is missing.
 */
package p000.config.adsdata.nativebanner;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.banner.BannerShow;

public class NativeBannerConfig {

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    @SerializedName("show")
    private BannerShow show;

    @SerializedName("RD")
    private int RD = 30;

    public BannerShow getShow() {
        // Falls back to a default BannerShow stored in the field, so this never returns null.
        if (show == null)
            show = new BannerShow();
        return show;
    }

    public int getRD() {
        return RD;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
