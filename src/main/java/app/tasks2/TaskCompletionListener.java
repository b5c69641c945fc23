package app.tasks2;

import com.google.android.gms.tasks.Task;

/**
 * Told once a task completes; cancel drops the listener it passes the result on to.
 */
public interface TaskCompletionListener {
    void onComplete(Task task);

    void cancel();
}
