/*
 * Pairs the NativeViewData blocks under "admob" and "facebook". Neither getter supplies a default,
 * so a missing key yields null.
 */
package p000.config.adsdata.nativee;

import com.google.gson.annotations.SerializedName;

public class NativeView {

    @SerializedName("admob")
    private NativeViewData admob;

    @SerializedName("facebook")
    private NativeViewData facebook;

    public NativeViewData getAdmob() {
        return admob;
    }

    public NativeViewData getFacebook() {
        return facebook;
    }
}
