/*
 * Holds four boolean switches read from the JSON keys tDetail, cat, mc and res; both BannerConfig
 * and NativeBannerConfig use it.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class BannerShow {
    /**
     * Each switch defaults to false, and Gson keeps that default when the key is missing because
     * it builds the object through the no-argument constructor.
     */
    @SerializedName("tDetail")
    private boolean tDetail = false;

    @SerializedName("cat")
    private boolean cat = false;

    @SerializedName("mc")
    private boolean mc = false;

    @SerializedName("res")
    private boolean res = false;

    public boolean isCat() {
        return cat;
    }

    public boolean isMc() {
        return mc;
    }

    public boolean isRes() {
        return res;
    }

    public boolean istDetail() {
        return tDetail;
    }
}
