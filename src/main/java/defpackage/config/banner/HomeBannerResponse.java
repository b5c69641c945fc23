/*
 * Wraps a list of HomeBannerDataItem under "data" and a banner View under "view". This View is the
 * one in the banner package, not the ads one.
 */
package defpackage.config.banner;

import java.util.List;

import unnamed.ds8;

public class HomeBannerResponse {

    /**
     * Is null, not an empty list, when the key is absent.
     */
    @ds8("data")
    private List<HomeBannerDataItem> data;

    @ds8("view")
    private View view;

    public List<HomeBannerDataItem> getData() {
        return data;
    }

    public View getView() {
        return view;
    }

}
