/*
 * Stand-in for com.unity3d.ads.adplayer.WebViewAdPlayer, an internal class of the Unity Ads SDK
 * (which no registry serves). The app's merged lambda classes name these static steps of the
 * SDK's web-view ad player; with no Unity ad ever loaded they have nothing to act on and do nothing.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.services.core.device.StorageEventInfo;

import kotlin.Unit;

public final class WebViewAdPlayer {
    private WebViewAdPlayer() {
    }

    public static Object tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object kidltssnhxddeltiidskcdjanahudcvi(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object izjxnxcdfycewtznagbrnegndghjpvro(boolean flag) {
        return Unit.INSTANCE;
    }

    public static Object gyujwxcjaklirnmqawysqhipljuwmbhu(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object optjqnetsgivzxutmqpouawpqtuurbbk(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object vdvwtymvdmxrncjekgbhsljxssucmupk(byte[] bytes) {
        return Unit.INSTANCE;
    }

    public static Object msjuzgtnxqwanvhjknvsanleiztmdmpb(WebViewAdPlayer player, Throwable error) {
        return Unit.INSTANCE;
    }

    public static Object ajjdngkovrknrtwspvabgqhlxhdumcid(WebViewAdPlayer player, StorageEventInfo event) {
        return Unit.INSTANCE;
    }
}
