/*
 * Stand-in for com.mbridge.msdk.out.MBridgeIds of the Mintegral (MBridge) SDK: the ids of an ad unit (called by the
 * ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.mbridge.msdk.out;

public class MBridgeIds {
    public String getUnitId() {
        return null;
    }
}
