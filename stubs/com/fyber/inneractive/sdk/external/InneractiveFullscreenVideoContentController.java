/*
 * Stand-in for com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController of the Fyber
 * Marketplace (Inneractive) SDK: a video controller with no events listener (called by the ironSource Ad Quality SDK
 * code of ads/bridge); no registry serves it here.
 */
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {
    public Object getEventsListener() {
        return null;
    }
}
