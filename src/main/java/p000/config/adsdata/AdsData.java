/*
 * Root object that Gson fills from the ad-configuration JSON, grouping source switches, view
 * settings, ad ids and per-format config. No getter supplies a default, so each may return null.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

import p000.config.adsdata.ids.Id;

public class AdsData {

    @SerializedName("adSource")
    private AdSource adSource;

    @SerializedName("view")
    private View view;

    @SerializedName("id")
    private Id id;

    @SerializedName("config")
    private Config config;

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
