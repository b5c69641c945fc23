/*
 * Pairs one indexing request with its own completion source and sends it through an ApiCallQueue.
 * Dispatch may run only while the queue's state is 0. Under the queue's pendingCalls lock it
 * checks that state and sets it to 1, so a second dispatch fails the precondition until the state
 * is reset. The call then runs outside the lock, and a zzn built on this object is attached to the
 * resulting task.
 */
package app.indexing;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.appindex.zzn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.internal.zzg;

public final class QueuedIndexCall {
    public final ApiCallQueue client;
    public final TaskCompletionSource taskCompletionSource;
    public final zzg request;

    public QueuedIndexCall(ApiCallQueue client, zzg request) {
        this.client = client;
        this.taskCompletionSource = new TaskCompletionSource<>();
        this.request = request;
    }

    public final void dispatch() {
        ApiCallQueue client = this.client;
        synchronized(this.client.pendingCalls) {
            Preconditions.checkState(this.client.state == 0);
            client = this.client;
            int state = 1;
            client.state = state;
        }

        // Runs after the lock is released, so pendingCalls is not held while the API call is
        // issued.
        Task task = client.api.emgkhbshigxhpbslivlfkznurdhiqcow(1, new IndexApiCall(this, null));
        task.vdvwtymvdmxrncjekgbhsljxssucmupk(this.client, new zzn(this));
    }
}
