/*
 * Stand-in for com.moloco.sdk.publisher.Moloco of the Moloco SDK: the SDK object (called by the ironSource Ad Quality
 * SDK code of ads/bridge); no registry serves it here.
 */
package com.moloco.sdk.publisher;

public final class Moloco {
    public static final Moloco INSTANCE = new Moloco();

    private Moloco() {
    }
}
