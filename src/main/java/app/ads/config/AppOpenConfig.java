/*
 * Holds app-open ad settings that Gson fills from JSON keys such as "enable", "type", "appStart"
 * and "interval"; a key absent from the JSON keeps the field's initial value, e.g. type "appopen",
 * appStart -1.
 */
package app.ads.config;

import com.google.gson.annotations.SerializedName;

public class AppOpenConfig {
    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;
    @SerializedName("enable")
    private Boolean enabled = false;
    @SerializedName("type")
    private String type = "appopen";
    @SerializedName("appStart")
    private int appStart = -1;
    @SerializedName("interval")
    private int interval = 0;
    @SerializedName("countTime")
    private int countTime = 3;

    public final boolean getRemoteConfig() {
        return remoteConfig;
    }

    /**
     * Only clears the flag; no method here sets it back to true.
     */
    public final void disableRemoteConfig() {
        remoteConfig = false;
    }

    public final int getInterval() {
        return interval;
    }

    public final String getType() {
        return type;
    }

    public final int getAppStart() {
        return appStart;
    }
}
