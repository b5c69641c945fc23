/*
 * Holds one ad placement's settings, a list of unit ids and a remoteConfig flag, filled by Gson
 * from JSON or by the constructor.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdUnit {

    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    public AdUnit( boolean remoteConfig, List<String> ids) {
        this.remoteConfig = remoteConfig;
        this.ids = ids;
    }

    public final boolean getRemoteConfig() {
        return this.remoteConfig;
    }

    /**
     * Returns the stored list itself, so edits by callers change this unit.
     */
    public final List<String> getIds() {
        return this.ids;
    }
}
