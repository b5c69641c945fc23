/*
 * Implements both ends of a single Binder call that sends one Bundle and receives one back. The
 * abstract stub decodes an incoming transaction, passes the request to the subclass's
 * getInstallReferrer and writes the reply. The nested proxy marshals the same call from the client
 * side over a remote binder.
 */
package app.referrer.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import install.referrer.Constants2;
import install.referrer.InstallReferrerServiceProxy;
import install.referrer.InstallReferrerServiceStub;

public abstract class ReferrerServiceStub extends InstallReferrerServiceStub implements ReferrerService {
    public static final int TRANSACTION_getInstallReferrer = 0;

    /**
     * Returns true only for transaction code 1, after writing a no-exception header, a presence
     * flag and, when there is one, the bundle; any other code returns false so the caller can
     * handle or reject it.
     */
    @Override
    public final boolean handleTransaction(int code, Parcel request, Parcel response) {
        if (code == 1) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int currentVersion = Constants2.VERSION;
            // A leading int of 0 means the sender passed no bundle and the subclass receives null;
            // any other value means a Bundle follows in the parcel.
            Bundle returnedBundle = getInstallReferrer((Bundle) (request.readInt() != 0 ? creator.createFromParcel(request) : null));
            response.writeNoException();
            if (returnedBundle == null) {
                response.writeInt(0);
                return true;
            }
            response.writeInt(1);
            // Flag 1 is the return-value write flag, marking the bundle as written as a call
            // result.
            returnedBundle.writeToParcel(response, 1);
            return true;
        }
        return false;
    }

    /**
     * Client side of the service: each call becomes a transaction on the binder held in remote.
     */
    public static class ReferrerServiceProxy extends InstallReferrerServiceProxy implements ReferrerService {
        public ReferrerServiceProxy(IBinder binder) {
            super(binder);
        }

        @Override
        public final Bundle getInstallReferrer(Bundle request) {
            try {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int currentVersion = Constants2.VERSION;
                data.writeInt(1);
                request.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make this a blocking call that waits for the reply; readException
                    // rethrows any exception the remote side recorded there.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // data is recycled on every path once the transaction ends; reply is recycled
                    // earlier only on a RuntimeException, otherwise after its bundle is read
                    // below.
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle = (Bundle) (reply.readInt() != 0 ? creator.createFromParcel(reply) : null);
                reply.recycle();
                return bundle;
            } catch (Throwable thrown) {
                // Checked exceptions such as RemoteException are rethrown undeclared.
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
