/*
 * Holds one ad unit's id string under the key "id" and a remoteConfig flag. Both are read-only
 * here, so id stays null and the flag false until the object is filled from outside.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class AdIdData {

    @ds8("id")
    private String id;

    @ds8("remoteConfig")
    private boolean remoteConfig;

    public String getId() {
        return id;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }

}
