/*
 * Pairs one NativeBannerViewData for the admob source with one for facebook, so each network's
 * native banner can be styled separately.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class NativeBannerView {

    @ds8("admob")
    private NativeBannerViewData admob;

    @ds8("facebook")
    private NativeBannerViewData facebook;

    public NativeBannerViewData getAdmob() {
        return admob;
    }

    public NativeBannerViewData getFacebook() {
        return facebook;
    }
}
