/*
 * Holds one id string read from the JSON key "id" and a "remoteConfig" flag, filled in by Gson.
 */
package p000.config.adsdata.ids;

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
