/*
 * Stand-in for com.unity3d.services.core.request.WebRequestEvent of the Unity Ads SDK: the events of a web request
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.unity3d.services.core.request;

public enum WebRequestEvent {
    COMPLETE, FAILED
}
