/*
 * Stand-in for com.unity3d.ads.UnityAdsShowOptions of the Unity Ads SDK: show options, none used.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
