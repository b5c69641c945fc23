/*
 * Display settings for a placement under the keys "native", "screen" and "nativeBanner"; the
 * getters apply no defaults, so each returns null when its key is absent.
 */
package app.ads.config;

import ads.config.AdsConfig;
import app.config.NativeBannerConfig;

import com.google.gson.annotations.SerializedName;

public class ViewConfig {

    @SerializedName("native")
    private AdsConfig  nativeAd;

    @SerializedName("screen")
    private Screen screen;

    @SerializedName("nativeBanner")
    private NativeBannerConfig nativeBanner;


    public final AdsConfig  getNative() {

        return nativeAd;
    }

    public final Screen getScreen() {

        return screen;
    }
    public final NativeBannerConfig getNativeBanner() {

        return nativeBanner;
    }
}
