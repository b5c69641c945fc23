/*
 * Follow-up step that repeats the fetch UriFetchCallable performs: it ignores its input, waits for
 * source's Uri, runs the fetch and wraps the result.
 */
package app.analytics;

import android.net.Uri;

import app.dispatch5.AsyncFunction;
import app.dispatch5.UriHelper;

import com.google.android.gms.internal.measurement.zzui;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class UriFetchStep implements AsyncFunction {
    public final zzui source;

    public UriFetchStep(zzui source) {
        this.source = source;
    }

    @Override // app.dispatch5.AsyncFunction
    public final ListenableFuture apply(Object ignore) throws IOException, ExecutionException {
        zzui source = this.source;
        // An IOException from the fetch or an ExecutionException from the wait passes straight to
        // the caller instead of being mapped.
        return UriHelper.immediateFuture(source.optjqnetsgivzxutmqpouawpqtuurbbk((Uri) UriHelper.await(source.msjuzgtnxqwanvhjknvsanleiztmdmpb)));
    }
}
