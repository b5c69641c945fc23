/*
 * Carries read-only enable and remoteConfig flags for the facebook source, mirroring
 * AdmobAdSource. Both default to false when they are not filled.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class FacebookAdSource {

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
