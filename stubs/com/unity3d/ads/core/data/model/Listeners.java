/*
 * Stand-in for com.unity3d.ads.core.data.model.Listeners of the Unity Ads SDK (which no registry
 * serves): the show listeners of a placement (no Unity ad is ever shown).
 */
package com.unity3d.ads.core.data.model;

public final class Listeners {
    private Listeners() {
    }
}
