/*
 * Holds three integer settings and a remote-config flag, each tagged with a JSON key; the class
 * exposes getters only, and unset ints read as zero.
 */
package defpackage.config.adsdata;

import unnamed.JsonField;

public class AppOpenAdConfig {
    @JsonField("LPS")
    private int lPS;

    @JsonField("RD")
    private int rD;

    @JsonField("remoteConfig")
    private boolean remoteConfig;

    @JsonField("MFRL")
    private int mFRL;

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
