/*
 * Stand-in for com.unity3d.ads.adplayer.FullScreenWebViewDisplay, an internal class of the Unity
 * Ads SDK (which no registry serves): the full-screen activity an ad is shown in. The app's merged
 * lambda classes name these static steps of the SDK's display; with no Unity ad ever loaded they
 * have nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.adplayer;

import kotlin.Unit;

public final class FullScreenWebViewDisplay {
    private FullScreenWebViewDisplay() {
    }

    public static Object displayLambda0(FullScreenWebViewDisplay display) {
        return Unit.INSTANCE;
    }

    public static Object displayLambda1(FullScreenWebViewDisplay display) {
        return Unit.INSTANCE;
    }
}
