/*
 * Hands every task to a SerialExecutor wrapping the constructor's executor, and separately exposes
 * a main-looper Handler and an Executor that posts to it.
 */
package app.net.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import concurrent.SerialExecutor;

public class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            // Runs the command later on the main thread, not inline.
            mainHandler.post(command);
        }
    };
    public final SerialExecutor serialExecutor;

    public MainThreadExecutor(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
    }

    public final void execute(Runnable command) {
        this.serialExecutor.execute(command);
    }
}
