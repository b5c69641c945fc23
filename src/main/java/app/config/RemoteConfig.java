/*
 * Gson-mapped remote configuration that holds show settings, a remote-config flag, a reload delay
 * and an enable flag.
 */
package app.config;

import app.settings.ShowSettings;

import com.google.gson.annotations.SerializedName;

public class RemoteConfig {

    @SerializedName("show")
    private ShowSettings show;

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;
    
    /**
     * The short JSON key RD maps to reloadDelay. Because the class has a no-argument constructor,
     * a missing key leaves the default of 30.
     */
    @SerializedName("RD")
    private int reloadDelay = 30;

    @SerializedName("enable")
    private boolean enable = false;

    public final boolean isEnabled() { return enable; }

    public final ShowSettings getShow() {
        // Created on first access when the JSON had no show entry, so callers never receive null.
        if (show == null) show = new ShowSettings();
        return show;
    }
    
    public final boolean getRemoteConfig() { return remoteConfig; }

    public final int getReloadDelay() { return reloadDelay; }
}
