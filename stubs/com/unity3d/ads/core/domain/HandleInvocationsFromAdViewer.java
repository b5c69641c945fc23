/*
 * Stand-in for com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer, an internal class of the
 * Unity Ads SDK (which no registry serves): the handler of the ad viewer's calls. The app's merged
 * lambda class app.ads.invocation.AdObjectTask names these static steps of it; with no Unity ad
 * ever loaded they have nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdObject;

import kotlin.Unit;

public final class HandleInvocationsFromAdViewer {
    private HandleInvocationsFromAdViewer() {
    }

    public static Object adObjectLambda0(AdObject adObject) {
        return Unit.INSTANCE;
    }

    public static Object adObjectLambda1(AdObject adObject) {
        return Unit.INSTANCE;
    }

    public static Object adObjectLambda2(AdObject adObject) {
        return Unit.INSTANCE;
    }
}
