/*
 * Stand-in for the entry point of Google's User Messaging Platform (consent SDK), which no registry
 * serves, under the name the app's code imports. It hands out the one consent information of the
 * app (zzj), which says that no consent form is required.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zza {
    private static zza instance;

    private final zzj consentInformation;

    private zza(Context context) {
        this.consentInformation = new zzj(context.getApplicationContext());
    }

    /** The consent SDK of the app. */
    public static synchronized zza getInstance(Context context) {
        if (instance == null) {
            instance = new zza(context);
        }
        return instance;
    }

    /** The consent information of the app. */
    public zzj getConsentInformation() {
        return consentInformation;
    }
}
