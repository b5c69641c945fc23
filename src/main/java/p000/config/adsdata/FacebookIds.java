/*
 * Facebook ad ids per format, each an AdIdData read by Gson; "native" maps to nativeAd since
 * native is a Java keyword, and absent keys leave null.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.ids.AdIdData;

public class FacebookIds {

    @SerializedName("interstitial")
    private AdIdData interstitial;

    @SerializedName("native")
    private AdIdData nativeAd;

    @SerializedName("nativeBanner")
    private AdIdData nativeBanner;

    public AdIdData getInterstitial() {
        return interstitial;
    }

    public AdIdData getNativeAd() {
        return nativeAd;
    }

    public AdIdData getNativeBanner() {
        return nativeBanner;
    }
}
