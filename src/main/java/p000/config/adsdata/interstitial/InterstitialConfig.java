/*
 * Holds interstitial settings that Gson maps from JSON: a "firstLoad" string defaulting to
 * "admob", an "fb2admob" flag defaulting to false, a remoteConfig flag, three integers under short
 * keys, and nested Show and Show2 objects. Every getter returns its field unchanged. So show and
 * show2 are null, and the integers are 0, when their keys are absent.
 */
package p000.config.adsdata.interstitial;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.Show;
import p000.config.adsdata.Show2;

public class InterstitialConfig {

    @SerializedName("fb2admob")
    private boolean fb2admob = false;

    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("ILPS")
    private int iLPS;

    @SerializedName("IRD")
    private int iRD;

    @SerializedName("MFRL")
    private int mFRL;

    @SerializedName("show")
    private Show show;

    @SerializedName("show2")
    private Show2 show2;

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

    public Show getShow() {
        return show;
    }

    public Show2 getShow2() {
        return show2;
    }

    public boolean isFb2admob() {
        return fb2admob;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
