/*
 * Per-thread supplier of a zzwq cache that also records each cache in a shared registry.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.zzrn;
import com.google.android.gms.internal.measurement.zzvy;
import com.google.android.gms.internal.measurement.zzwq;

import java.util.WeakHashMap;

public final class ThreadLocalCache extends ThreadLocal {
    @Override
    public final Object initialValue() {
        // Runs once for each thread, on its first get; the new cache is built from the thread that
        // calls it.
        zzwq cache = new zzwq(zzrn.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(Thread.currentThread()));
        Thread currentThread = Thread.currentThread();
        WeakHashMap weakHashMap = zzvy.optjqnetsgivzxutmqpouawpqtuurbbk;
        // The WeakHashMap is shared and not synchronized itself, so each put takes its lock;
        // entries are keyed weakly by thread.
        synchronized (weakHashMap) {
            weakHashMap.put(currentThread, cache);
        }
        return cache;
    }
}
