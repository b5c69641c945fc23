/*
 * Holds interstitial settings parsed by Gson: integers under ILPS, IRD and MFRL, nested Show and
 * Show2 objects, a remoteConfig flag, a firstLoad string and the fb2admob flag.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class InterstitialConfig {
    @SerializedName("ILPS")
    private int iLPS;

    @SerializedName("IRD")
    private int iRD;

    @SerializedName("MFRL")
    private int mFRL;

    /**
     * show and show2 are returned as parsed, so either one is null when its key is missing.
     */
    @SerializedName("show")
    private Show show;

    @SerializedName("show2")
    private Show2 show2;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    /**
     * firstLoad stays admob and fb2admob stays false unless the JSON sets them; the three ints
     * stay 0 when absent.
     */
    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("fb2admob")
    private boolean fb2admob = false;

    public String getFirstLoad() {
        return firstLoad;
    }

    public int getILPS() {
        return iLPS;
    }

    public int getIRD() {
        return iRD;
    }

    public int getMFRL() {
        return mFRL;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }

    public Show getShow() {
        return show;
    }

    public Show2 getShow2() {
        return show2;
    }

    public boolean isFb2admob() {
        return fb2admob;
    }
}
