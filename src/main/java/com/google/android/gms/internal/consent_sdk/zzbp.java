/*
 * A load-failure listener that forwards the ConsentFormError unchanged to onConsent. Its stored
 * listener must be a CallbackForwarder, or the cast throws ClassCastException.
 */
package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;
import app.consent.ConsentFormLoadFailureListener;

public final class zzbp implements ConsentFormLoadFailureListener {
    public final ConsentMarker listener;

    public zzbp(ConsentMarker listener) {
        this.listener = listener;
    }

    @Override
    public final void onTaskHandler(ConsentFormError consentKey) {
        ((CallbackForwarder) listener).onConsent(consentKey);
    }
}
