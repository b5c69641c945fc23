/*
 * Stand-in for com.unity3d.ads.core.data.model.AdObject of the Unity Ads SDK (which no registry
 * serves): a loaded ad (none is ever loaded).
 */
package com.unity3d.ads.core.data.model;

public final class AdObject {
    private AdObject() {
    }
}
