/*
 * Exposes AppLovin's communicator subscription as an action handler: invoke reads a context and
 * two strings from the argument list, then subscribes a CommunicatorSubscriber built from the
 * first string to the topic in the second.
 */
package ads.bridge;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicator;

import java.util.ArrayList;

public final class AppLovinSubscriber implements ActionHandler {
    public final AdViewHolder host;

    public AppLovinSubscriber(AdViewHolder host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, CallContext context) {
        Object arg0 = (Context) args.get(0);
        Object arg1 = (String) args.get(1);
        Object arg2 = (String) args.get(2);
        AdViewHolder adViewHolder = this.host;
        // getClass() acts only as a null check, so a null host throws NullPointerException before
        // anything is subscribed.
        adViewHolder.getClass();
        AppLovinCommunicator.getInstance((Context) arg0).subscribe(new CommunicatorSubscriber((String) arg1), (String) arg2);
        // Subscribing produces no value, so the caller always receives null.
        return null;
    }
}
