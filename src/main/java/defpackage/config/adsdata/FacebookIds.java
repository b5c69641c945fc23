/*
 * Holds AdIdData entries for three placements only: interstitial, native and nativeBanner. It has
 * no appOpen, banner or reward slots as AdmobIds does, so those lookups exist only on the admob
 * side.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class FacebookIds {

    @ds8("interstitial")
    private AdIdData interstitial;

    @ds8("native")
    private AdIdData nativeAd;

    @ds8("nativeBanner")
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
