/*
 * Stand-in for com.vungle.ads.internal.model.Placement of the Vungle (Liftoff) SDK: a placement (called by the
 * ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.vungle.ads.internal.model;

public class Placement {
    private String referenceId;

    public String getReferenceId() {
        return referenceId;
    }
}
