/*
 * Gson-mapped pair of ad-source blocks, "admob" and "facebook"; each getter returns null if its
 * key is absent.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class AdSource {

    @SerializedName("admob")
    private AdmobAdSource admob;

    @SerializedName("facebook")
    private FacebookAdSource facebook;

    public AdmobAdSource getAdmob() {
        return admob;
    }

    public FacebookAdSource getFacebook() {
        return facebook;
    }
}
