/*
 * Minimum and current version numbers plus optional update details read from JSON; missing keys
 * keep the initializers, 52 for both numbers and null for updateData.
 */
package app.update;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("updateData")
    private UpdateData updateData = null;

    @SerializedName("minimumVer")
    private int minimumVer = 52;

    @SerializedName("currentVer")
    private int currentVer = 52;

    public final int getMinimumVer() {
        return minimumVer;
    }

    public final int getCurrentVer() {
        return currentVer;
    }

    public final UpdateData getUpdateData() {
        return updateData;
    }
}
