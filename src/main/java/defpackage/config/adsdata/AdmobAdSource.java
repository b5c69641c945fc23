/*
 * Carries two read-only flags, enable and remoteConfig, stored under keys of the same names. Both
 * stay false unless filled, since no initializer or setter touches them.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class AdmobAdSource {

    @ds8("enable")
    private boolean enable;

    @ds8("remoteConfig")
    private boolean remoteConfig;

    public boolean isEnable() {
        return enable;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }

}
