package app.ads.config;

import ads.config.AdsConfig;
import app.config.AppConfig;

import com.google.gson.annotations.SerializedName;

/**
 * All three getters return null when their key is absent. The JSON key native maps to nativeAd
 * because native is reserved.
 */
public class ViewConfig {

    @SerializedName("native")
    private AdsConfig  nativeAd;

    @SerializedName("screen")
    private Screen screen;

    @SerializedName("nativeBanner")
    private AppConfig nativeBanner;


    public final AdsConfig  getNative() {

        return nativeAd;
    }

    public final Screen getScreen() {

        return screen;
    }
    public final AppConfig getNativeBanner() {

        return nativeBanner;
    }
}
