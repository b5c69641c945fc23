/*
 * Native ad settings: which source loads first, a total load count, two flags for clearing native
 * and native banner ads on exit, and a remoteConfig flag.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class NativeConfig {

    /**
     * Defaults to "admob", so an absent key still yields a non-null string.
     */
    @ds8("firstLoad")
    private String firstLoad = "admob";


    /**
     * Reads 0 when absent, and this class does no range check on it.
     */
    @ds8("totalLoad")
    private int totalLoad;

    /**
     * Both clear flags are set to false explicitly, matching the Java default, so they are off
     * unless turned on.
     */
    @ds8("clearNativeAdOnExit")
    private boolean clearNativeAdOnExit = false;

    @ds8("clearNativeBannerAdOnExit")
    private boolean clearNativeBannerAdOnExit = false;

    @ds8("remoteConfig")
    private boolean remoteConfig;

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
