/*
 * Pairs a list of id strings under "ids" with a "remoteConfig" flag. Gson fills it from JSON, and
 * the constructor lets code build one directly, as the fallback getters in AdmobIds do.
 */
package p000.config.adsdata.ids;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdIdsData {

    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through getIds.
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
