/*
 * Represents a task whose outcome is set once, by setResult, trySetResult, setException or
 * trySetCanceled; each of these flips completed under the lock and then dispatches the listener
 * queue. Registration methods wrap their callback in a call object, enqueue it and then call
 * notifyListeners. Callbacks added after completion are dispatched at once, while earlier ones
 * wait for the completing call. Continuation methods hand a fresh CompletableTask to the call
 * object and return it, so callers can chain before this task finishes. Getters read the shared
 * state under the same lock and throw on cancellation or failure.
 */
package app.tasks2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.dralatro.ui.screen.home.MainActivity;
import app.poster.editor.ActivityCompleteListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CompletableTask extends Task {

    /**
     * Guards completed, result and exception; canceled is volatile so isCanceled can read it
     * without taking this lock.
     */
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public Exception exception;
    public Object result;
    public volatile boolean canceled;
    /**
     * Set exactly once: a second setResult or setException throws, while trySetResult and
     * trySetCanceled just return.
     */
    public boolean completed;

    @Override
    public final void addOnCompleteListener(MainActivity activity, ActivityCompleteListener onCompleteListener) {
        // The Activity variant always delivers on the main thread.
        CompleteListenerCall listener = new CompleteListenerCall(TaskExecutors.MAIN_THREAD, onCompleteListener);
        listeners.add(listener);
        // The activity's registry only holds a weak reference to the listener
        ArrayList listenerRefs = ActivityTaskRegistry.forActivity(activity).listenerRefs;
        synchronized (listenerRefs) {
            listenerRefs.add(new WeakReference(listener));
        }
        // If the task already finished, the new listener is dispatched right away instead of
        // waiting.
        notifyListeners();
    }

    @Override
    public final void addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener) {
        CompleteListenerCall listener = new CompleteListenerCall(executor, onCompleteListener);
        listeners.add(listener);
        notifyListeners();
    }

    @Override
    public final void addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        CanceledListenerCall canceledListener = new CanceledListenerCall(executor, listener);
        listeners.add(canceledListener);
        notifyListeners();
    }

    @Override
    public final Task ajjdngkovrknrtwspvabgqhlxhdumcid(Executor executor, Continuation continuation) {
        CompletableTask task = new CompletableTask();
        ContinueCall continueCall = new ContinueCall(executor, continuation, task);
        listeners.add(continueCall);
        notifyListeners();
        return task;
    }

    @Override
    public final CompletableTask addOnSuccessListener(OnSuccessListener onSuccessListener) {
        // Without an executor, the callback runs on the main thread.
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
        return this;
    }

    @Override
    public final CompletableTask addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        SuccessListenerCall listener = new SuccessListenerCall(executor, onSuccessListener);
        listeners.add(listener);
        notifyListeners();
        return this;
    }

    @Override
    public final boolean isSuccessful() {
        boolean success;
        synchronized (lock) {
            // A canceled task is complete but not successful, and so is a failed one, because its
            // exception is non-null.
            success = (completed && !canceled) && exception == null;
        }
        return success;
    }

    @Override
    public final CompletableTask addOnFailureListener(OnFailureListener onFailureListener) {
        addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailureListener);
        return this;
    }

    @Override
    public final CompletableTask addOnFailureListener(Executor executor, OnFailureListener listener) {
        FailureDispatcher failureListener = new FailureDispatcher(executor, listener);
        listeners.add(failureListener);
        notifyListeners();
        return this;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Task zlwpkswzhwpupfndneropaynxgildgrd(Executor executor, Continuation continuation) {
        CompletableTask task = new CompletableTask();
        ContinueWithListener listener = new ContinueWithListener(executor, continuation, task);
        listeners.add(listener);
        notifyListeners();
        return task;
    }

    @Override
    public final boolean isCanceled() {
        // No lock here, since the volatile field gives a current value.
        return canceled;
    }

    @Override
    public final Task onSuccessTask(Executor executor, SuccessContinuation successContinuation) {
        CompletableTask task = new CompletableTask();
        SuccessContinuationCall listener = new SuccessContinuationCall(executor, successContinuation, task);
        listeners.add(listener);
        notifyListeners();
        return task;
    }

    @Override
    public final Object wfanqkqiakpxkorcinhmijsmynosipbg() {
        Object res;
        synchronized (lock) {
            // Completion is checked before cancellation or failure is looked at.
            Preconditions.gyujwxcjaklirnmqawysqhipljuwmbhu("Task is not yet complete", completed);
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(exception)) {
                // The IOException is rethrown unchecked as it is
                throw sneakyThrow(IOException.class.cast(exception));
            }
            // Any non-IOException failure arrives wrapped in RuntimeExecutionException.
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            res = result;
        }
        return res;
    }

    @Override
    public final Object getResult() {
        Object res;
        synchronized (lock) {
            Preconditions.gyujwxcjaklirnmqawysqhipljuwmbhu("Task is not yet complete", completed);
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                // Unlike the method above, an IOException is wrapped here too rather than rethrown
                // as is.
                throw new RuntimeExecutionException(exception);
            }
            res = result;
        }
        return res;
    }

    /**
     * Equivalent to onSuccessTask with the main-thread executor.
     */
    public final CompletableTask continueWithSuccess(SuccessContinuation continuation) {
        Executor executor = TaskExecutors.MAIN_THREAD;
        CompletableTask task = new CompletableTask();
        SuccessContinuationCall successContinuationCall = new SuccessContinuationCall(executor, continuation, task);
        listeners.add(successContinuationCall);
        notifyListeners();
        return task;
    }

    /**
     * Only the completed check holds the lock; dispatch runs after it is released, so listener
     * code never executes while the lock is held.
     */
    public final void notifyListeners() {
        synchronized (lock) {
            if (!completed) {
                // Not done yet: queued listeners stay until one of the setters completes the task.
                return;
            }
        }
        listeners.dispatch(this);
    }

    public final void setException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            if (completed) {
                // Completing twice is an error here; trySetResult is the quiet variant.
                throw DuplicateTaskCompletionException.of(this);
            }
            completed = true;
            this.exception = exception;
        }
        listeners.dispatch(this);
    }

    public final boolean trySetResult(Object result) {
        synchronized (lock) {
            if (completed) {
                // For example, trySetResult after setException returns false and leaves the stored
                // exception in place.
                return false;
            }
            completed = true;
            this.result = result;
        }
        listeners.dispatch(this);
        return true;
    }

    public final void trySetCanceled() {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            // Cancellation also counts as completion, so later getResult calls throw
            // CancellationException.
            canceled = true;
        }
        listeners.dispatch(this);
    }

    public final void setResult(Object result) {
        synchronized (lock) {
            if (completed) {
                throw DuplicateTaskCompletionException.of(this);
            }
            completed = true;
            this.result = result;
        }
        listeners.dispatch(this);
    }

    public final void addDirectCompleteListener(OnCompleteListener onCompleteListener) {
        // Callback is bound to the main-thread executor.
        Executor executor = TaskExecutors.MAIN_THREAD;
        CompleteListenerCall listener = new CompleteListenerCall(executor, onCompleteListener);
        listeners.add(listener);
        notifyListeners();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
