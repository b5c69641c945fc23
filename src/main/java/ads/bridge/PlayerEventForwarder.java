/*
 * Turns a media player's prepared event into an ad event: the stored argument list, this
 * forwarder, the request info and the player are combined by WebBridgeInvokers.buildArgs. The
 * combined list is then dispatched with the context's event key and the callback key.
 */
package ads.bridge;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class PlayerEventForwarder implements MediaPlayerListener {
    public final WebBridgeInvokers invoker;
    public final AdEventDispatcher dispatcher;
    public final AdEventContext adContext;
    public final AdCallbackKey callbackKey;
    public final List arguments;

    public PlayerEventForwarder(WebBridgeInvokers invoker, AdEventDispatcher dispatcher, AdEventContext adContext, AdCallbackKey callbackKey, List arguments) {
        this.invoker = invoker;
        this.dispatcher = dispatcher;
        this.adContext = adContext;
        this.callbackKey = callbackKey;
        this.arguments = arguments;
    }

    @Override // MediaPlayerListener
    public final void onPrepared(AdRequestInfo plan,
                                 MediaPlayer player) {
        List arguments = this.arguments;
        // buildArgs receives the values in this order: the forwarder, then the request info, then
        // the player.
        Object[] args = new Object[]{this, plan, player};
        ArrayList result = WebBridgeInvokers.buildArgs(invoker, arguments, args);
        dispatcher.dispatch(adContext, adContext.eventKey, callbackKey, result);
    }
}
