/*
 * Stand-in for com.unity3d.mediation.impression.LevelPlayImpressionDataListener of the Unity LevelPlay mediation SDK
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
}
