/*
 * Holds native ad settings mapped by Gson: the source to load first (default "admob"), a total
 * load count, two clear-on-exit flags defaulting to false, and nested list-position and show
 * objects. getListPos and getShow substitute empty default objects when their keys were absent and
 * store them, so those two never return null. The remaining getters return fields as parsed.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

public class NativeConfig {

    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("totalLoad")
    private int totalLoad;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    /**
     * The JSON key is lowercase "listpos", while the getter is spelled getListPos.
     */
    @SerializedName("listpos")
    private NativeListPosition listpos;

    @SerializedName("show")
    private NativeShow show;

    @SerializedName("clearNativeAdOnExit")
    private boolean clearNativeAdOnExit = false;

    @SerializedName("clearNativeBannerAdOnExit")
    private boolean clearNativeBannerAdOnExit = false;

    public NativeListPosition getListPos() {
        if (listpos == null)
            listpos = new NativeListPosition();
        return listpos;
    }

    public NativeShow getShow() {
        if (show == null)
            show = new NativeShow();
        return show;
    }

    public String getFirstLoad() {
        return firstLoad;
    }

    public int getTotalLoad() {
        return totalLoad;
    }

    public boolean isClearNativeAdOnExit() {
        return clearNativeAdOnExit;
    }

    public boolean isClearNativeBannerAdOnExit() {
        return clearNativeBannerAdOnExit;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
