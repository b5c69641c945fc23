/*
 * Splash-screen ad settings read by Gson, with initializers that stand when a key is absent:
 * remoteConfig and enable false, type "appopen", appStart -1, interval 0, countTime 3.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class SplashConfig {

    @SerializedName("remoteConfig")
    private boolean remoteConfig = false;

    /**
     * A boxed Boolean, so a JSON null sets it to null and getEnable can return null; unboxing that
     * result would throw.
     */
    @SerializedName("enable")
    private Boolean enable = false;

    @SerializedName("type")
    private String type = "appopen";

    @SerializedName("appStart")
    private int appStart = -1;

    @SerializedName("interval")
    private int interval = 0;

    @SerializedName("countTime")
    private int countTime = 3;

    public int getAppStart() {
        return appStart;
    }

    public int getCountTime() {
        return countTime;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getInterval() {
        return interval;
    }

    public String getType() {
        return type;
    }

    public boolean isRemoteConfig() {
        remoteConfig = false; // always false
        return remoteConfig;
    }
}
