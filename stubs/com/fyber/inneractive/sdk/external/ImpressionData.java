/*
 * Stand-in for com.fyber.inneractive.sdk.external.ImpressionData of the Fyber Marketplace (Inneractive) SDK:
 * impression data (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.fyber.inneractive.sdk.external;

public class ImpressionData {
    public String getAdvertiserDomain() {
        return null;
    }
}
