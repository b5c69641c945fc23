/*
 * Adapts a Play services task call into a result holder for indexing requests. When run, it takes
 * the indexing service from the connected client, stores the given completion source and hands the
 * service to the subclass's performIndexing. A later status callback completes that stored source
 * with null on success, or fails it with an exception built from the status and a fixed message.
 * The run method must come first, because the status callback reads the stored source.
 */
package app.indexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.appindex.zzac;
import com.google.android.gms.internal.appindex.zzf;
import com.google.android.gms.internal.appindex.zzj;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class AppIndexCall extends TaskApiCall implements BaseImplementation.ResultHolder {
    /**
     * Null until the run method stores the source it is given.
     */
    public TaskCompletionSource completionSource;

    public AppIndexCall() {
        super(null, false, 28902);
    }

    // Runs the call against the connected client and remembers the task to complete.
    @Override
    public final void optjqnetsgivzxutmqpouawpqtuurbbk(Api.AnyClient client,TaskCompletionSource completionSource) {
        zzf service = (zzf) ((zzj) client).eybndvhdiznmhotzfewwuzjowmlbeuwl();

        this.completionSource = completionSource;
        this.performIndexing(service);
    }

    /**
     * Called only from the run method, after completionSource is set, so a status delivered from
     * here can complete the task.
     */
    public abstract void performIndexing(zzf service);

    // Completes the task with a result on success, otherwise with an indexing error.
    @Override
    public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(Status status) {
        boolean isSuccess = status.lrxupsobxkxuvbbxxdfpipajfjcvqcpq();
        TaskCompletionSource completionSource = this.completionSource;
        if (isSuccess) {
            completionSource.msjuzgtnxqwanvhjknvsanleiztmdmpb(null);
        } else {
            completionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(zzac.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(status, "User Action indexing error, please try again."));
        }

    }
}
