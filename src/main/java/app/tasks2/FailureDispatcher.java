/*
 * Forwards a task that ended in failure to an OnFailureListener through the given executor,
 * ignoring successful and canceled tasks. Calling cancel clears the listener, so any completion
 * that arrives afterwards returns early.
 */
package app.tasks2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements TaskCompletionListener {

    public final Executor executor;
    public final Object lock = new Object();
    public OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // A canceled task is also unsuccessful, so it must be excluded separately to reach only
        // real failures.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // The runnable receives this dispatcher and the task, not the listener directly.
            executor.execute(new FailureRunnable(this, task));
        }
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
