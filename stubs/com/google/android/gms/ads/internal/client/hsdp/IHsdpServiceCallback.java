/*
 * Stand-in for com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback of the Google
 * Mobile Ads SDK, which no registry serves: the remote callback of the deep-link service
 * (complete, error, response), under the names the tree's forwarder calls.
 */
package com.google.android.gms.ads.internal.client.hsdp;

import android.os.Bundle;
import android.os.RemoteException;

public interface IHsdpServiceCallback {
    void cncuvchkqeoljtwjdfctxylzpnhuwkjn(Bundle result) throws RemoteException;

    void nqnykwjghrxhqzhudkfrqnbubmazclmo(Bundle error) throws RemoteException;

    void wrdtlxcqjgblyrmlowfrsbupkylyjetg(Bundle response) throws RemoteException;
}
