/*
 * Receives the service's asynchronous Status for one IndexApiCall and settles the queued call's
 * task. It acts only if it is first to complete the completion source it shares with
 * IndexApiCall.doExecute.
 */
package app.indexing;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.internal.appindex.zzac;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IndexStatusCallback extends IStatusCallback.Stub {
    public final IndexApiCall owner;
    public final TaskCompletionSource completionSource;

    public IndexStatusCallback(IndexApiCall apiCall, TaskCompletionSource completionSource) {
        this.owner = apiCall;
        this.completionSource = completionSource;
    }

    @Override // com.google.android.gms.common.api.internal.IStatusCallback
    public final void onResult(Status status) {
        if (this.completionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.plwsxwnxdfejujgalorppqloktxlxjma(null)) {
            // A passing status resolves the task with null, and any other status fails it with an
            // exception that zzac builds from the status and a retry message.
            if (status.lrxupsobxkxuvbbxxdfpipajfjcvqcpq()) {
                this.owner.pendingCall.taskCompletionSource.msjuzgtnxqwanvhjknvsanleiztmdmpb(null);
                return;
            }
            this.owner.pendingCall.taskCompletionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(zzac.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(status, "Indexing error, please try again."));
        }
    }
}
