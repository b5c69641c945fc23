/*
 * Sends one queued IndexTask's request to the remote index service in a binder transaction, then
 * settles the queue from the status in the reply. An IndexStatusCallback goes along with the
 * request and shares completionSource with this method, so whichever completes it first decides
 * the outcome. Status 3 keeps the call at the queue head for another dispatch, and every other
 * status removes it and dispatches the next entry.
 */
package app.indexing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appindex.AppIndexException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.appindex.zzc;
import com.google.android.gms.internal.appindex.zzp;
import com.google.android.gms.internal.appindex.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appindexing.internal.zzg;

import indexservice.AppIndexRequest;
import indexservice.IndexServiceStub;

import java.util.ArrayDeque;

public final class IndexApiCall extends TaskApiCall {
    public final IndexTask pendingCall;

    public IndexApiCall(IndexTask pendingCall, zzp config) {
        super(null, false, 28901);
        this.pendingCall = pendingCall;
    }

    @Override // com.google.android.gms.common.api.internal.TaskApiCall
    public final void doExecute(Api.AnyClient anyClient, TaskCompletionSource completionSource) {
        IndexTask indexTask;
        try {
            // Any client other than a zzv, such as one built by AppIndexClientBuilderV2, throws
            // ClassCastException here.
            AppIndexRequest service = (AppIndexRequest) ((zzv) anyClient).eybndvhdiznmhotzfewwuzjowmlbeuwl();
            IndexStatusCallback indexStatusCallback = new IndexStatusCallback(this, completionSource);
            zzg request = this.pendingCall.request;
            IndexServiceStub indexServiceStub = (IndexServiceStub) service;
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(indexServiceStub.rvqjaxfpitvduaxymkapyjvxasucogxe);
            obtain.writeStrongBinder(indexStatusCallback);
            int i = zzc.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            // The 1 flags a present request ahead of its fields, and the reply uses the same flag
            // at readInt below.
            obtain.writeInt(1);
            request.writeToParcel(obtain, 0);
            Parcel obtain2 = Parcel.obtain();
            try {
                indexServiceStub.ojsfiukvzsvvpacggcepahgbzihqhwas.transact(8, obtain, obtain2, 0);
                obtain2.readException();
            } catch (RuntimeException e) {
                obtain2.recycle();
                throw e;
            } finally {
                obtain.recycle();
            }
            Parcelable.Creator<com.google.firebase.appindexing.internal.zza> creator = com.google.firebase.appindexing.internal.zza.CREATOR;
            int readInt = obtain2.readInt();
            com.google.firebase.appindexing.internal.zza result = (com.google.firebase.appindexing.internal.zza) (readInt == 0 ? null : (Parcelable) creator.createFromParcel(obtain2));
            obtain2.recycle();
            // A reply flag of 0 leaves result null, which counts as status 2 and takes the
            // removing branch.
            int i2 = result == null ? 2 : result.ojsfiukvzsvvpacggcepahgbzihqhwas;
            if (i2 == 3) {
                // If completionSource was already completed, for example by the callback, the
                // method returns and leaves the queue and state untouched.
                if (completionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.plwsxwnxdfejujgalorppqloktxlxjma(null)) {
                    ArrayDeque arrayDeque = this.pendingCall.client.pendingCalls;
                    indexTask = null;
                    synchronized (arrayDeque) {
                        ApiCallQueue apiCallQueue = this.pendingCall.client;
                        // With state 0 this call dispatches itself again at once and stays at the
                        // head, and any other state becomes 2 so that ApiCallQueue.onComplete
                        // dispatches it instead.
                        if (apiCallQueue.state == 0) {
                            IndexTask indexTask2 = (IndexTask) apiCallQueue.pendingCalls.peek();
                            Preconditions.checkState(indexTask2 == pendingCall);
                            indexTask = indexTask2;
                        } else {
                            apiCallQueue.state = 2;
                        }
                    }
                } else {
                    return;
                }
            } else {
                // Status 1 skips this test, and any other status fails the caller's task with a
                // generic AppIndexException unless completionSource was already completed.
                if (i2 != 1 && completionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.plwsxwnxdfejujgalorppqloktxlxjma(null)) {
                    this.pendingCall.taskCompletionSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(new AppIndexException("Indexing error."));
                }
                ArrayDeque arrayDeque2 = this.pendingCall.client.pendingCalls;
                synchronized (arrayDeque2) {
                    // The finished call must be the head, and the next head, possibly null, is
                    // dispatched after the lock is released.
                    IndexTask indexTask3 = (IndexTask) pendingCall.client.pendingCalls.poll();
                    Preconditions.checkState(indexTask3 == pendingCall);
                    indexTask = (IndexTask) pendingCall.client.pendingCalls.peek();
                    pendingCall.client.state = 0;
                }
            }
            if (indexTask != null) {
                indexTask.dispatch();
            }
        } catch (Throwable th) {
            // Checked exceptions, such as a RemoteException from transact, escape unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Because T is erased, the cast has no runtime effect, and the return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
