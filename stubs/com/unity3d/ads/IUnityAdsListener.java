/*
 * Stand-in for com.unity3d.ads.IUnityAdsListener of the Unity Ads SDK 3 (called by the ironSource Ad Quality SDK code
 * of ads/bridge); no registry serves it here.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
}
