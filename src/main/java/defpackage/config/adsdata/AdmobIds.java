/*
 * Maps six placement keys (appOpen, banner, interstitial, native, nativeBanner, reward) to
 * AdIdData entries. Each entry is exposed by a plain getter that returns null when its key is
 * absent, so callers need to check before reading an id.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class AdmobIds {

    @ds8("appOpen")
    private AdIdData appOpen;

    @ds8("banner")
    private AdIdData banner;

    @ds8("interstitial")
    private AdIdData interstitial;

    /**
     * The key "native" is stored in nativeAd because native is a reserved word in Java, so the
     * field name and the key differ only here.
     */
    @ds8("native")
    private AdIdData nativeAd;

    @ds8("nativeBanner")
    private AdIdData nativeBanner;

    @ds8("reward")
    private AdIdData reward;

    public AdIdData getAppOpen() {
        return appOpen;
    }

    public AdIdData getBanner() {
        return banner;
    }

    public AdIdData getInterstitial() {
        return interstitial;
    }

    public AdIdData getNativeAd() {
        return nativeAd;
    }

    public AdIdData getNativeBanner() {
        return nativeBanner;
    }

    public AdIdData getReward() {
        return reward;
    }
}
