/*
 * Top-level Gson node for one placement, grouping the view layout, per-network config, unit ids
 * under "id" and ad-source flags. Its getters return the fields unchanged, so any of them is null
 * when its key is missing.
 */
package app.ads.config;

import app.ads2.AdsConfig;

import com.google.gson.annotations.SerializedName;

public class AdPlacement {

    @SerializedName("view")
    private ViewConfig view;

    @SerializedName("config")
    private AdNetworksConfig config;

    @SerializedName("id")
    private AdsConfig id;

    @SerializedName("adSource")
    private AdSourceConfig adSource;

    public final ViewConfig getView() {

        return view;
    }

    public final AdNetworksConfig getConfig() {

        return config;
    }

    public final AdsConfig getId() {

        return id;
    }

    public final AdSourceConfig getAdSource() {
        return adSource;
    }
}
