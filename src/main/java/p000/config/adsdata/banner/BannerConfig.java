/*
 * Banner ad settings read by Gson: RD defaults to 30 when absent and can be changed later through
 * setRD, and getShow creates and keeps an all-false BannerShow when "show" is missing or null.
 */
package p000.config.adsdata.banner;

import com.google.gson.annotations.SerializedName;

public class BannerConfig {

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    @SerializedName("RD")
    private int RD = 30;

    @SerializedName("show")
    private BannerShow show;

    public BannerShow getShow() {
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

    public void setRD(int RD) {
        this.RD = RD;
    }
}
