/*
 * Pairs a list of ad id strings with a remoteConfig flag. Gson fills it from JSON, or AdmobIds
 * builds one directly for its fallbacks.
 */
package p000.config.adsdata;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdIdsData {

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("ids")
    private List<String> ids;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getIds.
     */
    public AdIdsData(boolean remoteConfig, List<String> ids) {
        this.remoteConfig = remoteConfig;
        this.ids = ids;
    }

    public List<String> getIds() {
        return ids;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
