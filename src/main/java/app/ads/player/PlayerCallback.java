/*
 * Adapts a one-argument callback to WebViewAdPlayer. Selector 0 sends the argument to the error
 * lambda, and any other selector sends it to the storage event lambda.
 */
package app.ads.player;

import com.unity3d.ads.adplayer.WebViewAdPlayer;
import com.unity3d.services.core.device.StorageEventInfo;

import app.callback2.OneArgFunction;

public final class PlayerCallback implements OneArgFunction {
    public final WebViewAdPlayer player;
    public final int value;

    public PlayerCallback(WebViewAdPlayer adPlayer, int i) {
        this.value = i;
        this.player = adPlayer;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.value) {
            case 0:
                // The argument is cast without a check, so an argument of the wrong type throws
                // ClassCastException here.
                return WebViewAdPlayer.errorLambda(this.player, (Throwable) arg);
            default:
                return WebViewAdPlayer.storageEventLambda(this.player, (StorageEventInfo) arg);
        }
    }
}
