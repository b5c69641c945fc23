/*
 * Stand-in for com.unity3d.services.core.properties.ClientProperties of the Unity Ads SDK: the client properties; no
 * game id is set (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.unity3d.services.core.properties;

public final class ClientProperties {
    public static String getGameId() {
        return null;
    }
}
