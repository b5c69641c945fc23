/*
 * Stand-in for com.tapjoy.TJPlacementData of the Tapjoy SDK: the data of a placement with no response (called by the
 * ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.tapjoy;

public class TJPlacementData {
    public String getHttpResponse() {
        return null;
    }

    public String getUrl() {
        return null;
    }
}
