/*
 * Runs on the main handler to load one freshly built form. On success the form is stored in the
 * owning zzbq's latestForm, and failures go to a zzbi.
 */
package com.google.android.gms.internal.consent_sdk;

import app.consent.ConsentFormLoadFailureListener;
import app.consent.ConsentFormLoadSuccessListener;

public final class zzbg implements Runnable {
    public final zzbq formLoader;
    public final zzbe form;

    public zzbg(zzbq formLoader, zzbe form) {
        this.formLoader = formLoader;
        this.form = form;
    }

    @Override
    public final void run() {
        ConsentFormLoadSuccessListener listener = this.formLoader.latestForm::set;

        ConsentFormLoadFailureListener logger = new zzbi();

        form.load(listener, logger);
    }
}
