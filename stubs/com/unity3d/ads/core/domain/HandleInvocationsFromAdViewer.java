/*
 * Stand-in for com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer, an internal class of the
 * Unity Ads SDK (which no registry serves): the handler of the ad viewer's calls. The app's merged
 * lambda class app.ads.invocation.AdObjectTask names these static steps of it; with no Unity ad
 * ever loaded they have nothing to act on and do nothing.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdObject;

import kotlin.Unit;

public final class HandleInvocationsFromAdViewer {
    private HandleInvocationsFromAdViewer() {
    }

    public static Object msjuzgtnxqwanvhjknvsanleiztmdmpb(AdObject adObject) {
        return Unit.INSTANCE;
    }

    public static Object xbdtipjbafbgshsxnedflqinjzqimebm(AdObject adObject) {
        return Unit.INSTANCE;
    }

    public static Object wmwmhpsoitnxosroisqlzpbhagbquabu(AdObject adObject) {
        return Unit.INSTANCE;
    }
}
