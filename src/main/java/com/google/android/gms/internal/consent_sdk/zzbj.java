/*
 * A task that, when run, sends its callback a code 1 error saying consent information is missing.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;

public final class zzbj implements Runnable {
    public final ConsentMarker callback;

    public zzbj(ConsentMarker callback) {
        this.callback = callback;

    }

    @Override
    public final void run() {

            // The callback must be a CallbackForwarder, or the cast below throws
            // ClassCastException.
            ConsentFormError error = new zzg(
                    1, "No consentInformation.")
                    .toFormError();

        ((CallbackForwarder) callback).onConsent(error);

    }
}
