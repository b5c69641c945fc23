/*
 * Relays completion, error and response bundles from an HSDP service listener to an
 * IHsdpServiceCallback. Each relaying method does nothing when the callback is null and swallows a
 * RemoteException thrown by the callback. Start and cancel events are not passed on.
 */
package ads.hsdp;

import android.os.Bundle;
import android.os.RemoteException;

import app.connectivity.HsdpServiceListener;

import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.gms.ads.internal.client.hsdp.IHsdpServiceCallback;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzguz;

import java.util.Objects;

public final class HsdpServiceCallbackForwarder implements HsdpServiceListener {
    public final IHsdpServiceCallback callback;

    public HsdpServiceCallbackForwarder(HsdpDeepLinkServiceWrapper host, IHsdpServiceCallback callback) {
        this.callback = callback;
        // A null host makes the constructor throw NullPointerException; the host itself is never
        // stored.
        Objects.requireNonNull(host);
    }

    /**
     * Start events are not passed to the callback.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(Bundle result) {
        // A null callback turns this event into a no-op rather than a failure.
        if (callback != null) {
            try {
                callback.onComplete(result);
            } catch (RemoteException ignored) {
                zzguz unusedValue = zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(Bundle error) {
        if (callback != null) {
            try {
                callback.onError(error);
            } catch (RemoteException ignored) {
                zzguz unusedValue = zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            }
        }
    }

    @Override
    public final void onResponse(Bundle response) {
        if (callback != null) {
            try {
                callback.onResponse(response);
            } catch (RemoteException ignored) {
                zzguz unusedValue = zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            }
        }
    }
}
