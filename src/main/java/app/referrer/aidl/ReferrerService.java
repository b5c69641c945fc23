/*
 * Binder interface with one call turning a request Bundle into a reply Bundle.
 */
package app.referrer.aidl;

import android.os.Bundle;
import android.os.IInterface;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle);
}
