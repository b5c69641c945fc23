package com.google.android.gms.internal.consent_sdk;

import app.ads8.CallbackForwarder;
import app.consent.ConsentKey;
import app.consent.ConsentMarker;
import app.consent.TaskHandlerListener;

/**
 * Forwards every error unchanged to the listener, which must be a CallbackForwarder or the cast
 * throws.
 */
public final class zzbp implements TaskHandlerListener {
    public final ConsentMarker tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;

    public zzbp(ConsentMarker listener) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = listener;
    }

    @Override
    public final void onTaskHandler(ConsentKey consentKey) {
        ((CallbackForwarder) tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo).onConsent(consentKey);
    }
}
