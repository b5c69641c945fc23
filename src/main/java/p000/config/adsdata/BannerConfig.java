/*
 * Wraps the banner switches in a BannerShow, next to a remoteConfig flag that defaults to false.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class BannerConfig {
    @SerializedName("show")
    private BannerShow show;

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    public BannerShow getShow() {
        // A missing show key yields a fresh BannerShow with every switch false, which is cached
        // for later calls.
        if (show == null){
            show = new BannerShow();
        }
        return show;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
