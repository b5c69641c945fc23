/*
 * Binder stub registered under the install-referrer service descriptor. onTransact checks the
 * caller's interface token on user call codes and then passes the call to handleTransaction, which
 * subclasses override.
 */
package install.referrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerServiceStub extends Binder implements IInterface {
    public InstallReferrerServiceStub(){
        attachInterface(this,"com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
    @Override
    public final IBinder asBinder(){
        return this;
    }

    @Override
    public final boolean onTransact(int i,Parcel parcel,Parcel parcel2,int i2) throws RemoteException{
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, the highest user call code; codes up to it
        // must carry this interface's token.
        if(i <= 16777215){
            parcel.enforceInterface(getInterfaceDescriptor());
        }else{
            // System codes such as interface queries get Binder's default handling first, and
            // anything it does not handle falls through.
            if(super.onTransact(i,parcel,parcel2,i2)){
                return true;
            }
        }
        return handleTransaction(i,parcel,parcel2);
    }

    // Handles a call once the interface check has passed; subclasses provide the work.
    public boolean handleTransaction(int i,Parcel parcel,Parcel parcel2){
        throw null;
    }
}
