/*
 * Stand-in for com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback of the Google
 * Mobile Ads SDK, which no registry serves: the remote callback of the deep-link service
 * (complete, error, response).
 */
package com.google.android.gms.ads.internal.client.hsdp;

import android.os.Bundle;
import android.os.RemoteException;

public interface IHsdpServiceCallback {
    void onComplete(Bundle result) throws RemoteException;

    void onError(Bundle error) throws RemoteException;

    void onResponse(Bundle response) throws RemoteException;
}
