/*
 * Reward ad settings. A RewardEnable object gives per-network switches, three RewardAdData entries
 * cover the quote, slideshow and template features, and it also holds a first-load source and a
 * remoteConfig flag.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class RewardConfig {

    /**
     * Unlike the other classes, enable here is an object holding admob and unity flags, not a
     * boolean.
     */
    @ds8("enable")
    private RewardEnable enable;

    @ds8("quote")
    private RewardAdData quote;

    @ds8("slideshow")
    private RewardAdData slideshow;

    @ds8("template")
    private RewardAdData template;

    /**
     * Defaults to "admob", so the getter yields that string unless a value is written over it.
     */
    @ds8("firstLoad")
    private String firstLoad = "admob";

    @ds8("remoteConfig")
    private boolean remoteConfig;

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
