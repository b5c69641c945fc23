/*
 * Pairs a NativeViewData for admob with one for facebook, in the same way NativeBannerView does
 * for banners.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class NativeView {

    @ds8("admob")
    private NativeViewData admob;

    @ds8("facebook")
    private NativeViewData facebook;

    public NativeViewData getAdmob() {
        return admob;
    }

    public NativeViewData getFacebook() {
        return facebook;
    }

}
