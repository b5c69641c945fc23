/*
 * Stand-in for com.unity3d.services.core.device.StorageEventInfo of the Unity Ads SDK (which no
 * registry serves): a storage event passed to the ad player (none happens).
 */
package com.unity3d.services.core.device;

public final class StorageEventInfo {
}
