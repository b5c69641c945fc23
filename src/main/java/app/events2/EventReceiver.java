/*
 * Forwards each named event from a result callback, with its optional params bundle, to one of two
 * listeners chosen by the params' "_o" origin value.
 */
package app.events2;

import android.os.Bundle;

import app.callback.DeleteCallback;

import app.dispatch.Dispatcher;
import app.dispatch.EventTarget;
import app.dispatch.TimeoutTask;

import app.source.ResultListener;

import java.util.Locale;

public class EventReceiver implements ResultListener {
    public TimeoutTask internalListener;
    public Dispatcher externalListener;

    public final void onResult(int i, Bundle bundle) {
        Locale locale = Locale.US;
        bundle.toString();
        DeleteCallback.INSTANCE.getClass();
        String string = bundle.getString("name");
        // An event without a "name" string reaches neither listener.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                // Missing params become an empty bundle, which has no "_o" and so goes to the
                // external listener.
                bundle2 = new Bundle();
            }
            // Events tagged with origin "clx" go to the internal listener.
            EventTarget eventTarget;
            if ("clx".equals(bundle2.getString("_o"))) {
                eventTarget = internalListener;
            } else {
                eventTarget = externalListener;
            }
            // A listener not yet assigned causes the event to be dropped.
            if (eventTarget != null) {
                eventTarget.deliver(bundle2, string);
            }
        }
    }
}
