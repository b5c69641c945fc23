/*
 * Top-level container that ties four parts together: ad sources under "adSource", per-format
 * settings under "config", an Id value under "id" and styling under "view". Callers walk down from
 * here through the getters, so each level needs a null check when a key is missing.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class AdsData {

    @ds8("adSource")
    private AdSource adSource;

    @ds8("config")
    private Config config;

    @ds8("id")
    private Id id;

    @ds8("view")
    private View view;

    public AdSource getAdSource() {
        return adSource;
    }

    public Config getConfig() {
        return config;
    }

    public Id getId() {
        return id;
    }

    public View getView() {
        return view;
    }

}
