/*
 * Gson-mapped flags for the Facebook source; keys absent from the JSON leave both at false, the
 * primitive default.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class FacebookAdSource {

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    public boolean isEnable() {
        return enable;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
