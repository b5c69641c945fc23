/*
 * App-open ad settings read by Gson from the keys remoteConfig, MFRL, LPS and RD; getters return
 * stored values, with absent keys leaving false or 0.
 */
package p000.config.adsdata.appopen;

import com.google.gson.annotations.SerializedName;

public class AppOpenAdConfig {

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("MFRL")
    private int mFRL;

    @SerializedName("LPS")
    private int lPS;

    @SerializedName("RD")
    private int rD;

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
