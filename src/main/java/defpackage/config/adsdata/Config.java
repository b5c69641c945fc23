/*
 * Bundles the interstitial, native and reward settings objects under keys of those names. The
 * "native" key lands in nativeConfig because native cannot be a Java identifier.
 */
package defpackage.config.adsdata;

import unnamed.ds8;

public class Config {

    @ds8("interstitial")
    private InterstitialConfig interstitial;

    @ds8("native")
    private NativeConfig nativeConfig;

    @ds8("reward")
    private RewardConfig reward;

    public InterstitialConfig getInterstitial() {
        return interstitial;
    }

    public NativeConfig getNativeConfig() {
        return nativeConfig;
    }

    public RewardConfig getReward() {
        return reward;
    }
}
