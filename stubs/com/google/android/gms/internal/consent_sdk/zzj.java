/*
 * Stand-in for the consent information of Google's User Messaging Platform (consent SDK), under the
 * name the app's code imports. No consent server can be reached here, so it answers that no consent
 * form is required and that ads may be requested. The app's code reads its fields: the lock, whether
 * a consent status is known and the consent preferences.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zzj {
    public final Object lock = new Object();
    /** A consent status is known: the stand-in's answer (not required) holds from the start. */
    public boolean hasConsentStatus = true;
    public final zzaq preferences;

    zzj(Context context) {
        this.preferences = new zzaq(context);
    }

    public boolean canRequestAds() {
        return true;
    }
}
