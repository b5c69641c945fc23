/*
 * Holds an update-check reply that Gson fills from the keys updateData, minimumVer and currentVer;
 * both version numbers fall back to 37 when their keys are absent.
 */
package p000.config.update;

import com.google.gson.annotations.SerializedName;

import app.update.UpdateData;

public class UpdateResponse {
    @SerializedName("updateData")
    private UpdateData updateData;
    @SerializedName("minimumVer")
    private int minimumVer = 37;
    @SerializedName("currentVer")
    private int currentVer = 37;

    public int getCurrentVer() {
        return currentVer;
    }

    public int getMinimumVer() {
        return minimumVer;
    }

    /**
     * Stays null when the reply lacks an updateData key, because unlike the version fields it has
     * no default.
     */
    public UpdateData getUpdateData() {
        return updateData;
    }
}
