/*
 * Holds two NativeBannerViewData styling blocks read from the JSON keys "admob" and "facebook".
 * Neither getter supplies a default, so a missing key gives null.
 */
package p000.config.adsdata.nativebanner;

import com.google.gson.annotations.SerializedName;

public class NativeBannerView {

    @SerializedName("admob")
    private NativeBannerViewData admob;

    @SerializedName("facebook")
    private NativeBannerViewData facebook;

    public NativeBannerViewData getAdmob() {
        return admob;
    }

    public NativeBannerViewData getFacebook() {
        return facebook;
    }
}
