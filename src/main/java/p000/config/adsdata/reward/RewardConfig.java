/*
 * Holds reward settings mapped by Gson: a first-load source defaulting to "admob", a remoteConfig
 * flag, a RewardEnable block and five RewardAdData entries keyed by name. Only getPremtemp fills
 * in a default. It creates a RewardAdData whose enable is true, delay false and delayTime 0, and
 * keeps it in the field. getEnable, getQuote, getSlideshow, getTemplate and getPhoto return null
 * when their keys are missing.
 */
package p000.config.adsdata.reward;

import com.google.gson.annotations.SerializedName;

public class RewardConfig {

    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    @SerializedName("enable")
    private RewardEnable enable;

    @SerializedName("premtemp")
    private RewardAdData premtemp;

    @SerializedName("quote")
    private RewardAdData quote;

    @SerializedName("slideshow")
    private RewardAdData slideshow;

    @SerializedName("template")
    private RewardAdData template;
    @SerializedName("photo")
    private RewardAdData photo;

    public RewardAdData getPremtemp() {
        if (premtemp == null)
            premtemp = new RewardAdData();
        return premtemp;
    }

    public RewardEnable getEnable() {
        return enable;
    }

    public String getFirstLoad() {
        return firstLoad;
    }

    public RewardAdData getQuote() {
        return quote;
    }

    public RewardAdData getSlideshow() {
        return slideshow;
    }

    public RewardAdData getTemplate() {
        return template;
    }

    public RewardAdData getPhoto() {
        return photo;
    }

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
