/*
 * Stand-in for com.unity3d.ads.core.data.model.AdObject of the Unity Ads SDK (which no registry
 * serves): a loaded ad (none is ever loaded); called by the Unity Ads internals and by the
 * ironSource Ad Quality SDK code of ads/bridge.
 */
package com.unity3d.ads.core.data.model;

public class AdObject {
    public String getPlacementId() {
        return null;
    }
}
