/*
 * Settings for interstitial ads: three integer values kept under raw short keys, which source
 * loads first, a fb2admob switch, a remoteConfig flag and a Show object of per-screen switches.
 * Every getter returns its field unchanged.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class InterstitialConfig {

    /**
     * ILPS, IRD and MFRL keep their raw key names in the field names and default to 0 when absent.
     */
    @ds8("ILPS")
    private int iLPS;

    @ds8("IRD")
    private int iRD;

    @ds8("MFRL")
    private int mFRL;

    /**
     * Starts as "admob", so the getter returns that string rather than null unless a value is
     * written over it.
     */
    @ds8("firstLoad")
    private String firstLoad = "admob";

    /**
     * Explicitly false, which matches the Java default, so an absent key reads as false.
     */
    @ds8("fb2admob")
    private boolean fb2admob = false;

    @ds8("remoteConfig")
    private boolean remoteConfig;

    @ds8("show")
    private Show show;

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

    public boolean isFb2admob() {
        return fb2admob;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }

}
