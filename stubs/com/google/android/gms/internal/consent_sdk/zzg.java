/*
 * Stand-in for the form error of Google's User Messaging Platform (consent SDK), under the name the
 * tree's consent_sdk files name: an error code and message, handed to the app as a ConsentFormError.
 */
package com.google.android.gms.internal.consent_sdk;

import app.consent.ConsentFormError;

public final class zzg {
    private final int code;
    private final String message;

    public zzg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error as the app's consent callbacks take it. */
    public ConsentFormError toFormError() {
        return new ConsentFormError(code, message);
    }
}
