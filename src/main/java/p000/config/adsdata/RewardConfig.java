/*
 * Groups reward ad settings: a firstLoad string that defaults to admob, a RewardEnable with
 * per-network switches, one RewardAdData per placement key (template, slideshow, quote, premtemp)
 * and a remoteConfig flag.
 */
package p000.config.adsdata;

import com.google.gson.annotations.SerializedName;

public class RewardConfig {

    @SerializedName("firstLoad")
    private String firstLoad = "admob";

    @SerializedName("enable")
    private RewardEnable enable;

    @SerializedName("template")
    private RewardAdData template;

    @SerializedName("slideshow")
    private RewardAdData slideshow;

    @SerializedName("quote")
    private RewardAdData quote;

    @SerializedName("premtemp")
    private RewardAdData premtemp;

    @SerializedName("remoteConfig")
    private boolean remoteConfig;

    public RewardAdData getPremtemp() {
        // Only premtemp gets a fallback: a missing key yields a cached RewardAdData with enable
        // true, delay false and delayTime 0.
        if (premtemp == null) {
            premtemp = new RewardAdData();
        }
        return premtemp;
    }

    /**
     * enable, template, slideshow and quote are returned as parsed and are null when their keys
     * are missing.
     */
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

    public boolean isRemoteConfig() {
        return remoteConfig;
    }
}
