/*
 * A task that, when run, sends its callback the same code 3 busy-loading message that zzbo reports
 * for a privacy options form.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;

public final class zzbm implements Runnable {
    public final ConsentMarker callback;

    public zzbm(ConsentMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback must be a CallbackForwarder, or the cast throws.
        ConsentFormError error = new zzg(
                3,
                "Privacy options form is being loading. Please try again later."
        ).toFormError();
        ((CallbackForwarder) callback).onConsent(error);
    }
}
