/*
 * Stand-in for com.unity3d.ads.adplayer.WebViewAdPlayer, an internal class of the Unity Ads SDK
 * (which no registry serves). The app's merged lambda classes name these static steps of the
 * SDK's web-view ad player; with no Unity ad ever loaded they have nothing to act on and do nothing.
 * The SDK's names of these lambda bodies did not survive its shrinking; each is named by what it
 * takes and by the case of the app's merged lambda class that calls it.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.services.core.device.StorageEventInfo;

import kotlin.Unit;

public final class WebViewAdPlayer {
    private WebViewAdPlayer() {
    }

    public static Object flagLambda0(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object flagLambda1(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object flagLambda2(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object bytesLambda0(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object bytesLambda1(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object bytesLambda2(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object errorLambda(WebViewAdPlayer player, Throwable error) {
        return Unit.INSTANCE;
    }

    public static Object storageEventLambda(WebViewAdPlayer player, StorageEventInfo event) {
        return Unit.INSTANCE;
    }
}
