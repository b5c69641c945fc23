/*
 * Stand-in for com.fyber.fairbid.mediation.MediationManager of the Fyber FairBid SDK: the mediation manager, which
 * has no placements (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.fyber.fairbid.mediation;

public final class MediationManager {
    public static final Companion Companion = new Companion();
    private static final MediationManager INSTANCE = new MediationManager();

    public Object getPlacementsHandler() {
        return null;
    }

    public static final class Companion {
        public MediationManager getInstance() {
            return INSTANCE;
        }
    }
}
