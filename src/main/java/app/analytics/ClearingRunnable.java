/*
 * Holds a callback and an executor, refusing null for either, and drops both references when run.
 */
package app.analytics;

import com.google.common.util.concurrent.AsyncCallable;

import java.util.concurrent.Executor;

public final class ClearingRunnable implements Runnable {
    public AsyncCallable callback;
    public Executor executor;

    public ClearingRunnable(AsyncCallable asyncCallable, Executor executor) {
        // getClass() throws NullPointerException on null, so this line acts as a null check.
        asyncCallable.getClass();
        this.callback = asyncCallable;
        executor.getClass();
        this.executor = executor;
    }

    @Override
    public final void run() {
        this.callback = null;
        this.executor = null;
    }
}
