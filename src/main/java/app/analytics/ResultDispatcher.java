/*
 * Runnable that blocks until a task's future completes and logs, rather than propagates, any
 * failure.
 */
package app.analytics;

import app.dispatch5.UriHelper;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzpg;
import com.google.common.util.concurrent.ListenableFuture;

public final class ResultDispatcher implements Runnable {
    public final zzpg task;
    public final ListenableFuture future;

    public ResultDispatcher(zzpg task, ListenableFuture future) {
        this.task = task;
        this.future = future;
    }

    @Override
    public final void run() {
        ListenableFuture future = this.future;
        zzpg task = this.task;
        // getClass throws NullPointerException right away if task is null, before any waiting
        // starts.
        task.getClass();
        try {
            UriHelper.await(future);
        } catch (Exception e) {
            // Sizes the builder from the length of the identifier plus room for the fixed message,
            // so the builder rarely has to grow.
            int length = String.valueOf(task.optjqnetsgivzxutmqpouawpqtuurbbk).length();
            Log.e("ResultDispatcher", new StringBuilder(length + 73).append("Task failed while awaiting its result: ").append(task.optjqnetsgivzxutmqpouawpqtuurbbk).toString(), e);
        }
    }
}
