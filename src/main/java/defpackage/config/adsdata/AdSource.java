/*
 * Groups the per-network switches: an AdmobAdSource under "admob" and a FacebookAdSource under
 * "facebook". Either getter returns null when its key was never filled.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class AdSource {

    @ds8("admob")
    private AdmobAdSource admob;

    @ds8("facebook")
    private FacebookAdSource facebook;

    public AdmobAdSource getAdmob() {
        return admob;
    }

    public FacebookAdSource getFacebook() {
        return facebook;
    }

}
