package com.google.android.gms.internal.consent_sdk;

import app.consent.TaskHandlerListener;
import app.consent.TaskResultListener;

/**
 * Posted by zzbq after building a form; routes success into that zzbq and load errors to zzbi.
 */
public final class zzbg implements Runnable {
    public final zzbq ojsfiukvzsvvpacggcepahgbzihqhwas;
    public final zzbe rvqjaxfpitvduaxymkapyjvxasucogxe;

    public zzbg(zzbq formLoader, zzbe form) {
        this.ojsfiukvzsvvpacggcepahgbzihqhwas = formLoader;
        this.rvqjaxfpitvduaxymkapyjvxasucogxe = form;
    }

    @Override
    public final void run() {
        // A successful result overwrites any value the reference already holds.
        TaskResultListener listener = this.ojsfiukvzsvvpacggcepahgbzihqhwas.izjxnxcdfycewtznagbrnegndghjpvro::set;

        TaskHandlerListener logger = new zzbi();

        rvqjaxfpitvduaxymkapyjvxasucogxe.load(listener, logger);
    }
}
