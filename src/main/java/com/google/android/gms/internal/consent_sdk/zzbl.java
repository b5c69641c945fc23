/*
 * A task that, when run, sends its callback a code 3 error saying the privacy options form is not
 * required.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;

public final class zzbl implements Runnable {
    public final ConsentMarker callback;

    public zzbl(ConsentMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback must be a CallbackForwarder, or the cast throws.
        ConsentFormError error = new zzg(3, "Privacy options form is not required.").toFormError();
        ((CallbackForwarder) callback).onConsent(error);
    }
}
