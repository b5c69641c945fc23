/*
 * Holds one ad id string and a remoteConfig flag, which Gson reads from the JSON keys id and
 * remoteConfig.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class AdIdData {

    @SerializedName("id")
    private String id;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    public String getId() {
        return id;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
