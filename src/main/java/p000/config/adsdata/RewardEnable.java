/*
 * Holds two boolean switches from the JSON keys admob and unity, each false when its key is
 * missing.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class RewardEnable {
    @SerializedName("admob")
    private boolean admob;

    @SerializedName("unity")
    private boolean unity;

    public boolean isAdmob() {
        return admob;
    }

    public boolean isUnity() {
        return unity;
    }
}
