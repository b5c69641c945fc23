/*
 * Gson model of a version-check response that holds minimum and current version numbers plus
 * nested update details.
 */
package defpackage.config.update;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("minimumVer")
    private int minimumVer = 24;

    @SerializedName("currentVer")
    private int currentVer = 24;
    @SerializedName("updateData")
    private UpdateData updateData;

    public int getCurrentVer() {
        return currentVer;
    }

    public int getMinimumVer() {
        return minimumVer;
    }

    public UpdateData getUpdateData() {
        return updateData;
    }
}
