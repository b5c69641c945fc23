/*
 * Stand-in for the consent form of Google's User Messaging Platform (consent SDK), under the name
 * the tree's consent_sdk files name. The consent stand-in never requires a form and none can be
 * fetched here, so a load reports its failure.
 */
package com.google.android.gms.internal.consent_sdk;

import app.consent.ConsentFormLoadFailureListener;
import app.consent.ConsentFormLoadSuccessListener;

public final class zzbe {
    /** Whether the form was built as the privacy options form (set by zzbq). */
    public boolean isPrivacyOptionsForm;

    /** Loads the form: no form can be fetched, so onFailed hears an internal error. */
    public void load(ConsentFormLoadSuccessListener onLoaded, ConsentFormLoadFailureListener onFailed) {
        onFailed.onTaskHandler(new zzg(1, "No consent form is available.").toFormError());
    }
}
