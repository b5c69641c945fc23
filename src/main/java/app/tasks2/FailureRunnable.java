package app.tasks2;

import com.google.android.gms.tasks.Task;

/**
 * Hands the failed task's exception to the dispatcher's listener, unless it was cancelled meanwhile.
 */
public final class FailureRunnable implements Runnable {
    public final FailureDispatcher dispatcher;
    public final Task task;

    public FailureRunnable(FailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                dispatcher.listener.onFailure(task.getException());
            }
        }
    }
}
