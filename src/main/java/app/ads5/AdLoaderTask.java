/*
 * Runnable that sends one stored ad request to the loader's remote service, converting it with the
 * loader's context first; a remote failure is logged rather than thrown.
 */
package app.ads5;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzguz;

public final class AdLoaderTask implements Runnable{

    public final AdLoader loader;

    public final zzeh request;

    public AdLoaderTask(AdLoader adLoader, zzeh request) {
        this.loader = adLoader;
        this.request = request;
    }

    @Override
    public final void run() {
        zzeh request = this.request;
        AdLoader adLoader = this.loader;
        // Calling getClass() throws NullPointerException here if the loader is null, before any of
        // its fields are read.
        adLoader.getClass();
        try {
            zzbn service = adLoader.loadService;
            zzq config = adLoader.requestConverter;
            Context context = adLoader.context;
            config.getClass();
            service.loadAd(zzq.toServiceRequest(context, request));
        } catch (RemoteException e) {
            zzguz sink = zzo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            // Only RemoteException is caught; the task ends after logging and nothing is retried.
            Log.e("AdLoaderTask", "Failed to load ad.", e);
        }
    }
}
