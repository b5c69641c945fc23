/*
 * Holds one NativeBannerViewData under the JSON key admob and another under facebook. Either
 * getter returns null when its key is missing.
 */
package p000.config.adsdata;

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
