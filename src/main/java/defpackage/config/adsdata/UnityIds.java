/*
 * Holds reward and interstitial ad id entries under JSON keys.
 */
package defpackage.config.adsdata;

import java.util.ArrayList;

import unnamed.JsonField;

public class UnityIds {

  @JsonField("reward") private AdIdsData reward;
  @JsonField("interstitial") private AdIdsData interstitial;

  public AdIdsData getInterstitial() {
    // When null, the interstitial getter builds a one-id entry with remoteConfig false and stores
    // it, so later calls return that object; reward can stay null.
    if (interstitial == null) {
      ArrayList<String> unityInterIds = new ArrayList<>();
      unityInterIds.add("InterstitialAd");
      interstitial = new AdIdsData(false, unityInterIds);
    }
    return interstitial;
  }

  public AdIdsData getReward() {
    return reward;
  }


}
