package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class zzbq {
    public final zztm tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    public final Executor msjuzgtnxqwanvhjknvsanleiztmdmpb;

    public final AtomicReference optjqnetsgivzxutmqpouawpqtuurbbk
            = new AtomicReference();
    /**
     * Holds the most recently built form; each later build replaces it.
     */
    public final AtomicReference izjxnxcdfycewtznagbrnegndghjpvro
            = new AtomicReference();

    public zzbq(zztm formProvider, Executor executor) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = formProvider;
        this.msjuzgtnxqwanvhjknvsanleiztmdmpb = executor;
    }

    /**
     * Does nothing until a zzbs is stored in optjqnetsgivzxutmqpouawpqtuurbbk; otherwise every
     * call builds a new form from it.
     */
    public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo() {
        zzbs holder = (zzbs) optjqnetsgivzxutmqpouawpqtuurbbk.get();
        if (holder == null) {
            return;
        }

        zzbe form = ((zzay)
                tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.zzb())
                .setParameters(holder)
                .build()
                .getForm();

        // Set before posting, so a repeated show on this form reports the still-loading message.
        form.isPrivacyOptionsForm = true;
        zzcz.mainHandler.post(new zzbg(this, form));
    }
}
