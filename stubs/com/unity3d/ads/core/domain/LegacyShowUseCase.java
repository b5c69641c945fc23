/*
 * Stand-in for com.unity3d.ads.core.domain.LegacyShowUseCase, an internal class of the Unity Ads
 * SDK (which no registry serves): its show step. The app's merged lambda class
 * app.ads.invocation.LegacyShowTask names these static steps of it; with no Unity ad ever loaded
 * they have nothing to act on and do nothing.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.Listeners;

import kotlin.Unit;

public final class LegacyShowUseCase {
    private LegacyShowUseCase() {
    }

    public static Object optjqnetsgivzxutmqpouawpqtuurbbk(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object izjxnxcdfycewtznagbrnegndghjpvro(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }

    public static Object msjuzgtnxqwanvhjknvsanleiztmdmpb(Listeners listeners, String placementId) {
        return Unit.INSTANCE;
    }
}
