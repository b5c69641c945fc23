/*
 * Splits ad styling into a NativeView under "native" and a NativeBannerView under "nativeBanner".
 * The field for "native" is named nativeView because native is reserved.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class View {

    @ds8("native")
    private NativeView nativeView;

    @ds8("nativeBanner")
    private NativeBannerView nativeBanner;

    public NativeBannerView getNativeBanner() {
        return nativeBanner;
    }

    public NativeView getNativeView() {
        return nativeView;
    }

}
