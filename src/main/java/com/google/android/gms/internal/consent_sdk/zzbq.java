/*
 * Keeps the build parameters and the latest loaded form in atomic references. loadForm builds a
 * privacy options form from the parameters and hands it to a zzbg on the main handler, which
 * stores it in latestForm once it has loaded.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class zzbq {
    public final zztm formProvider;
    public final Executor executor;

    public final AtomicReference parameters
            = new AtomicReference();
    public final AtomicReference latestForm
            = new AtomicReference();

    public zzbq(zztm formProvider, Executor executor) {
        this.formProvider = formProvider;
        this.executor = executor;
    }

    /**
     * Does nothing until a zzbs is stored in parameters; otherwise every
     * call builds a new form from it.
     */
    public final void loadForm() {
        zzbs holder = (zzbs) parameters.get();
        if (holder == null) {
            return;
        }

        zzbe form = ((zzay)
                formProvider.zzb())
                .setParameters(holder)
                .build()
                .getForm();

        // The form is marked before posting, so zzbo reports the busy-loading message instead of
        // the once-only message.
        form.isPrivacyOptionsForm = true;
        zzcz.mainHandler.post(new zzbg(this, form));
    }
}
