/*
 * Gson-mapped view settings for native-banner and native ads; the "native" key goes to nativeView
 * as native is a Java keyword, and either getter may return null.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.nativebanner.NativeBannerView;
import p000.config.adsdata.nativee.NativeView;

public class View {
    @SerializedName("nativeBanner")
    private NativeBannerView nativeBanner;

    @SerializedName("native")
    private NativeView nativeView;

    public NativeBannerView getNativeBanner() {
        return nativeBanner;
    }

    public NativeView getNativeView() {
        return nativeView;
    }
}
