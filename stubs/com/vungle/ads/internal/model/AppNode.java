/*
 * Stand-in for com.vungle.ads.internal.model.AppNode of the Vungle (Liftoff) SDK: the app node of an ad payload
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.vungle.ads.internal.model;

public class AppNode {
    public String getAppId() {
        return null;
    }
}
