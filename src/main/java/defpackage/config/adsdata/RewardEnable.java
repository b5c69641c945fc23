/*
 * Holds two per-network reward switches, admob and unity, both false unless filled.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class RewardEnable {

    @ds8("admob")
    private boolean admob;

    @ds8("unity")
    private boolean unity;

    public boolean isAdmob() {
        return admob;
    }

    public boolean isUnity() {
        return unity;
    }
}
