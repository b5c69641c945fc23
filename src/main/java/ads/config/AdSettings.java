/*
 * Holds ad settings that Gson reads from JSON keys of the same names. The show flags and list
 * positions are created empty on first access when the JSON omits them, so those two getters never
 * return null.
 */
package ads.config;

import com.google.gson.annotations.SerializedName;

public class AdSettings {

    @SerializedName("show")
    private MenuFlags show;

    @SerializedName("totalLoad")
    private int totalLoad;

    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("listpos")
    private ListPositions listpos;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("clearNativeAdOnExit")
    private boolean clearNativeAdOnExit = false;

    @SerializedName("clearNativeBannerAdOnExit")
    private boolean clearNativeBannerAdOnExit = false;

    public final int getTotalLoad() {
        return totalLoad;
    }

    /**
     * Returns the listpos object and stores a new empty one on the first call if it is absent, so
     * later calls return the same instance.
     */
    public final ListPositions getFirstLoad() {
        if (listpos == null) {
            listpos = new ListPositions();
        }

        return listpos;
    }

    public final MenuFlags getShow() {
        if (show == null) {
            show = new MenuFlags();
        }

        return show;
    }

    public final String getFirstLoadName() {
        return firstLoad;
    }

    public final boolean getRemoteConfig() {
        return remoteConfig;
    }

}
