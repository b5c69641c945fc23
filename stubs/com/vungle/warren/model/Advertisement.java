/*
 * Stand-in for com.vungle.warren.model.Advertisement of the Vungle (Liftoff) SDK 6: an ad with no market id (called
 * by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.vungle.warren.model;

public class Advertisement {
    public String getAdMarketId() {
        return null;
    }
}
