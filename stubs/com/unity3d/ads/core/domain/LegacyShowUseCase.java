/*
 * Stand-in for com.unity3d.ads.core.domain.LegacyShowUseCase, an internal class of the Unity Ads
 * SDK (which no registry serves): its show step. The app's merged lambda class
 * app.ads.invocation.LegacyShowTask names these static steps of it; with no Unity ad ever loaded
 * they have nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.Listeners;

import kotlin.Unit;

public final class LegacyShowUseCase {
    private LegacyShowUseCase() {
    }

    public static Object showLambda0(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object showLambda1(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object showLambda2(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object showLambda3(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }
}
