/*
 * A task that, when run, sends its callback a code 3 error saying no valid response has arrived
 * yet.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;

public final class zzbk implements Runnable {
    public final ConsentMarker callback;

    public zzbk(ConsentMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback must be a CallbackForwarder, or the cast throws.
        ConsentFormError error = new zzg(3, "No valid response received yet.").toFormError();
        ((CallbackForwarder) callback).onConsent(error);
    }
}
