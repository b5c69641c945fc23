/*
 * Does the same one-way send as the telemetry call, but for a zab request. accept casts the client
 * to the service-package zab, writes the request into a Parcel from its zaj interface, transacts,
 * recycles the Parcel and completes the task with null.
 */
package app.clients;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.service.zaj;
import com.google.android.gms.common.internal.service.zaq;
import com.google.android.gms.common.internal.zab;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ZabRemoteCall implements RemoteCall {

  /**
   * This is the imported internal zab, which is a different class from the client type cast in
   * accept.
   */
  public final zab request;

    public ZabRemoteCall(zab request) {
        this.request = request;
    }

  @Override
    public final void accept(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {

    // This cast throws ClassCastException if the client is not the service-package zab.
    BaseGmsClient gmsClient = (com.google.android.gms.common.internal.service.zab) client;
    Api api = zaq.kidltssnhxddeltiidskcdjanahudcvi;

        zaa serviceInterface = (zaj) gmsClient.eybndvhdiznmhotzfewwuzjowmlbeuwl();
        Parcel _data = serviceInterface.ownwswrqbcovigvszjmexenedcvdjnsd();
        zac.msjuzgtnxqwanvhjknvsanleiztmdmpb(_data, request);

        try {
            // With a null reply and flags 1 (one-way), the call does not wait for the service.
            serviceInterface.ojsfiukvzsvvpacggcepahgbzihqhwas.transact(1, _data, (Parcel) null, 1);
        } finally {
            _data.recycle();
        }

    // Runs only after transact has returned normally.
    source.msjuzgtnxqwanvhjknvsanleiztmdmpb(null);

  }
}
