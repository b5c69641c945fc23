/*
 * Builds a GoogleApi client and, as a side effect, makes sure a process-wide FlagsContext is
 * stored in a static field of zzaj. That field is read first without a lock and then read again
 * under a shared lock object, so the context is built at most once even when several threads
 * construct clients together. Each new FlagsContext wraps the application context, or the given
 * context if there is none, together with a memoizing supplier over file overrides, and bumps a
 * shared counter.
 */
package app.indexing;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.appindex.zzaf;
import com.google.android.gms.internal.appindex.zzag;
import com.google.android.gms.internal.appindex.zzaj;
import com.google.android.gms.internal.appindex.zzak;
import com.google.android.gms.internal.appindex.zzv;

public final class AppIndexClient2 extends GoogleApi {
    public AppIndexClient2(Context context) {
        super(context, zzv.pfztmbxyptihcexbctskkkbaifyrplhw, Api.ApiOptions.zhmhbsshxfvoudmdslvxchpxkbruafkc, GoogleApi.Settings.optjqnetsgivzxutmqpouawpqtuurbbk);
        // Fast path: when the context already exists, no lock is taken.
        FlagsContext flagsContext = zzaj.msjuzgtnxqwanvhjknvsanleiztmdmpb;
        if (flagsContext == null) {
            Object lock = zzaj.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;

            synchronized (lock) {
                // Read again under the lock, since another thread may have stored a context after
                // the unlocked read.
                flagsContext = zzaj.msjuzgtnxqwanvhjknvsanleiztmdmpb;
                if (flagsContext == null) {
                    synchronized (lock) {
                        flagsContext = zzaj.msjuzgtnxqwanvhjknvsanleiztmdmpb;
                        // Prefer the application context so the stored context does not hold on to
                        // a shorter-lived one, and fall back to the given context when it is null.
                        Context applicationContext = context.getApplicationContext();

                        if (applicationContext != null) {
                            context = applicationContext;
                        }

                        // Rebuild the shared flags context when missing or bound to another context.
                        if (flagsContext == null || flagsContext.context != context) {
                            zzaf.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
                            zzak.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();


                            final zzag fileOverrides = new zzag(context);
                            MemoizedSupplier memoizedOverrides = new MemoizedSupplier(fileOverrides);
                            zzaj.msjuzgtnxqwanvhjknvsanleiztmdmpb = new FlagsContext(context, memoizedOverrides);
                            // Counts each rebuild of the shared context.
                            zzaj.optjqnetsgivzxutmqpouawpqtuurbbk.incrementAndGet();
                            return;
                        }
                    }
                }
            }
        }
    }
}
