/*
 * Holds two booleans read from the keys "admob" and "unity", each false when its key is absent.
 */
package p000.config.adsdata.reward;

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
