/*
 * Holds three integer settings under the JSON keys LPS, MFRL and RD, plus a remoteConfig flag, all
 * filled by Gson.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class AppOpenAdConfig {

    /**
     * Each int stays 0 when its key is absent from the JSON.
     */
    @SerializedName("LPS")
    private int lPS;

    @SerializedName("MFRL")
    private int mFRL;

    @SerializedName("RD")
    private int rD;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    public int getlPS() {
        return lPS;
    }

    public int getmFRL() {
        return mFRL;
    }

    public int getrD() {
        return rD;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
