/*
 * Async step that ignores its input and returns the future that source currently holds.
 */
package app.analytics;

import app.dispatch5.AsyncFunction;

import com.google.android.gms.internal.measurement.zzui;
import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFieldGetter implements AsyncFunction {
    public final zzui source;

    public FutureFieldGetter(zzui source) {
        this.source = source;
    }

    @Override
    public final ListenableFuture apply(Object ignore) {
        zzui source = this.source;
        // The read happens under the monitor of source's lock field, so it sees whatever value a
        // writer holding that same monitor last stored.
        synchronized (source.ajjdngkovrknrtwspvabgqhlxhdumcid) {
            return source.gyujwxcjaklirnmqawysqhipljuwmbhu;
        }
    }
}
