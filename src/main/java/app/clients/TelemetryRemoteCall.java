/*
 * Sends one TelemetryData record to the remote service as a one-way binder call, then completes
 * the caller's task. accept casts the client to zau, takes its service interface, writes the
 * record into a fresh Parcel, transacts, recycles the Parcel and sets the task result to null.
 */
package app.clients;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.zak;
import com.google.android.gms.common.internal.service.zat;
import com.google.android.gms.common.internal.service.zau;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRemoteCall implements RemoteCall {

    /**
     * Set once by the constructor and written into the outgoing Parcel on each accept.
     */
    public final TelemetryData telemetryData;

    public TelemetryRemoteCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {

        // The cast assumes the framework passes a zau client; any other client type throws
        // ClassCastException.
        BaseGmsClient gmsClient = (zau) client;
        Api api = zat.kidltssnhxddeltiidskcdjanahudcvi;
        zaa serviceInterface = (zak) gmsClient.eybndvhdiznmhotzfewwuzjowmlbeuwl();
        Parcel _data = serviceInterface.ownwswrqbcovigvszjmexenedcvdjnsd();
        zac.msjuzgtnxqwanvhjknvsanleiztmdmpb(_data, telemetryData);

        try {
            // The reply parcel is null and flags is 1 (IBinder.FLAG_ONEWAY), so transact returns
            // without waiting for the service to handle the data.
            serviceInterface.ojsfiukvzsvvpacggcepahgbzihqhwas.transact(1, _data, (Parcel) null, 1);
        } finally {
            // Recycling in finally releases the Parcel even when transact throws RemoteException.
            _data.recycle();
        }

        // Reached only if transact did not throw; a RemoteException leaves accept before the task
        // is completed.
        source.msjuzgtnxqwanvhjknvsanleiztmdmpb(null);
    }
}
