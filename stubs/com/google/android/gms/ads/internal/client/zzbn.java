/*
 * Stand-in for an internal type of the Google Mobile Ads SDK, under the name the SDK-internal
 * load task of the tree names: the service an AdLoader loads through.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbn {
    /** Loads an ad for the request. */
    void loadAd(zzeh request) throws RemoteException;
}
