/*
 * Runs queued index calls one at a time through a shared deque of IndexTask entries whose head is
 * the call in flight. It also runs submitted runnables on a handler built from the api.
 * IndexApiCall and onComplete coordinate through the state field under the deque's lock. State 2
 * means onComplete must dispatch the head, and onComplete always resets state to 0.
 */
package app.indexing;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.appindex.zzad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ApiCallQueue implements OnCompleteListener, Executor {
    public final ArrayDeque pendingCalls = new ArrayDeque();
    public final GoogleApi api;
    public final zzad handler;
    public int state;

    public ApiCallQueue(GoogleApi api) {
        state = 0;
        this.api = api;
        this.handler = new zzad(api.zhmhbsshxfvoudmdslvxchpxkbruafkc);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        IndexTask indexTask = null;
        synchronized (this.pendingCalls) {
            if (this.state == 2) {
                indexTask = (IndexTask) this.pendingCalls.peek();
                // With state 2 the queue must not be empty; checkState throws otherwise.
                Preconditions.checkState(indexTask != null);
            }
            this.state = 0;
        }
        if (indexTask != null) {
            indexTask.dispatch();
        }
    }
}
