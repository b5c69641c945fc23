/*
 * Fetches a Uri from source and wraps the result in an already-completed future, turning an
 * IOException into a failed or retried future.
 */
package app.analytics;

import android.net.Uri;

import app.config.RetryPolicy;
import app.dispatch5.AsyncCallable;
import app.dispatch5.ErrorMapper;
import app.dispatch5.FailureWrapper;
import app.dispatch5.UriHelper;

import com.google.android.gms.internal.measurement.zzsg;
import com.google.android.gms.internal.measurement.zztf;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class UriFetchCallable implements AsyncCallable {
    public final zzui source;

    public UriFetchCallable(zzui source) {
        this.source = source;
    }

    @Override
    public final ListenableFuture call() throws ExecutionException {
        zzui source = this.source;
        // Blocks until the Uri future completes; an ExecutionException from it propagates out of
        // call.
        Uri uri = (Uri) UriHelper.await(source.msjuzgtnxqwanvhjknvsanleiztmdmpb);
        try {
            return UriHelper.immediateFuture(source.optjqnetsgivzxutmqpouawpqtuurbbk(uri));
        } catch (IOException e) {
            ListenableFuture result;
            FailureDetails failureDetails = new FailureDetails(source, null);
            RetryPolicy retryPolicy = source.emgkhbshigxhpbslivlfkznurdhiqcow;
            // A policy that refuses retries produces a cancelled failure that wraps the
            // IOException.
            if (!retryPolicy.isRetryable()) {
                result = new FailureWrapper.CancelledFailure(e);
            } else {
                // A zzsg, either thrown directly or as the cause, is never retried and also ends
                // as a cancelled failure.
                if (!(e instanceof zzsg) && !(e.getCause() instanceof zzsg)) {
                    // For other errors, the policy's handler receives the exception and its
                    // failure details, and ErrorMapper combines that result with a UriFetchStep
                    // that reruns the same fetch.
                    result = ErrorMapper.mapFailure(((zztf) retryPolicy.getHandler()).tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(e, failureDetails), zzxa.msjuzgtnxqwanvhjknvsanleiztmdmpb(new UriFetchStep(source)), source.izjxnxcdfycewtznagbrnegndghjpvro);
                } else {
                    result = new FailureWrapper.CancelledFailure(e);
                }
            }
            return result;
        }
    }
}
