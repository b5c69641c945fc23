/*
 * Stand-in for an internal type of the Google Mobile Ads SDK, under the name the SDK-internal
 * tasks of the tree name: the ad manager of a banner view (destroy, pause, resume). With no ad
 * ever filled no manager is made.
 */
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzbu {
    /** Destroys the ad. */
    void zzb() throws RemoteException;

    /** Pauses the ad. */
    void pause() throws RemoteException;

    /** Resumes the ad. */
    void resume() throws RemoteException;
}
