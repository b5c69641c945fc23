/*
 * Stand-in for com.unity3d.ads.core.data.model.AdObject of the Unity Ads SDK: a loaded ad (none is loaded) (called by
 * the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.unity3d.ads.core.data.model;

public class AdObject {
    public String getPlacementId() {
        return null;
    }
}
