/*
 * Works like BannerConfig but adds an integer under RD, which falls back to 30 when the JSON omits
 * it.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class NativeBannerConfig {
    @SerializedName("show")
    private BannerShow show;

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    @SerializedName("RD")
    private int RD = 30;

    public BannerShow getShow() {
        // A missing show key yields a cached BannerShow with every switch false.
        if (show == null){
            show = new BannerShow();
        }
        return show;
    }

    public int getRD() {
        return RD;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
