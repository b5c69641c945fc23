package com.google.android.gms.internal.consent_sdk;

import app.consent.ConsentFormError;
import app.consent.ConsentFormLoadFailureListener;

/**
 * Load failures end here; consentKey must be non-null because its message is read.
 */
public final class zzbi implements ConsentFormLoadFailureListener {
    @Override
    public final void onTaskHandler(ConsentFormError consentKey) {
        // The message is built but not used.
        "Failed to load and cache a form, error="
                .concat(String.valueOf(consentKey.message));
    }
}
