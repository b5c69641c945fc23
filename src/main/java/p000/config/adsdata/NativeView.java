/*
 * Holds NativeViewData for the admob and facebook JSON keys; each getter returns null when its key
 * was absent.
 */
package p000.config.adsdata;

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
