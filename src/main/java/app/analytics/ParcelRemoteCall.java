/*
 * Sends one serialized request to a remote measurement service as a binder transaction. accept
 * casts the client, gets its service interface, and builds a parcel holding a callback bound to
 * the caller's task source followed by the request bytes. It hands the task source only to that
 * callback and never completes the task itself. A RemoteException from the transaction propagates
 * to the caller.
 */
package app.analytics;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ParcelRemoteCall implements RemoteCall {

    public final zzme request;

    public ParcelRemoteCall(zzme request) {
        this.request = request;
    }

    @Override
    public final void accept(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        BaseGmsClient gmsClient = (zzku) anyClient;
        int unused = zzkk.kidltssnhxddeltiidskcdjanahudcvi;
        TaskResultCallback callback = new TaskResultCallback(taskCompletionSource,
                null);
        zzbl service = (zzkt) gmsClient.getService();
        // The request is serialized to bytes before the parcel is obtained.
        byte[] payload = request.zlwpkswzhwpupfndneropaynxgildgrd();
        Parcel parcel = service.olwxsqknsymbyboiqneqzgxgslcinxiv();
        // The callback is written before the payload; the receiving side must read them in this
        // same order.
        zzbn.optjqnetsgivzxutmqpouawpqtuurbbk(parcel, callback);
        parcel.writeByteArray(payload);
        // Sends the parcel as transaction 31 to the service.
        service.zgziamuliofadiprulvgegnuyxytxjxh(parcel, 31);
    }
}
