package app.ads.config;

import app.ads.nativead.NativeViewConfig;
import app.config.AdConfig2;

import com.google.gson.annotations.SerializedName;

/**
 * All three getters return null when their key is absent. The JSON key native maps to nativeAd
 * because native is reserved.
 */
public class ViewConfig {

    @SerializedName("native")
    private NativeViewConfig  nativeAd;

    @SerializedName("screen")
    private Screen screen;

    @SerializedName("nativeBanner")
    private AdConfig2 nativeBanner;


    public final NativeViewConfig  getNative() {

        return nativeAd;
    }

    public final Screen getScreen() {

        return screen;
    }
    public final AdConfig2 getNativeBanner() {

        return nativeBanner;
    }
}
