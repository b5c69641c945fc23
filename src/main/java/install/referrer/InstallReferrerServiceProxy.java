/*
 * Wraps a remote binder as an IInterface, so the client side can return it through asBinder.
 */
package install.referrer;

import android.os.IBinder;
import android.os.IInterface;

public class InstallReferrerServiceProxy implements IInterface {
    public final IBinder remote;

    public InstallReferrerServiceProxy(IBinder remote){
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder(){
        return this.remote;
    }

}
