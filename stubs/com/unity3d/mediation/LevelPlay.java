/*
 * Stand-in for com.unity3d.mediation.LevelPlay of the Unity LevelPlay mediation SDK: no ad is shown, so no impression
 * is reported to its listeners (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it
 * here.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public final class LevelPlay {
    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
    }
}
