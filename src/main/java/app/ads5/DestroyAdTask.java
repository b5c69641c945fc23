/*
 * Runnable that calls zzb() on the ad view's client manager, if one is present, and reports
 * failures instead of throwing them.
 */
package app.ads5;

import android.os.RemoteException;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcaq;

public final class DestroyAdTask implements Runnable {

    public final BaseAdView adView;

    public DestroyAdTask(BaseAdView baseAdView) {
        this.adView = baseAdView;
    }

    @Override
    public final void run() {
        BaseAdView baseAdView = this.adView;
        try {
            zzek client = baseAdView.client;
            try {
                zzbu adManager = client.adManager;
                // A view without a manager is skipped silently.
                if (adManager != null) {
                    adManager.zzb();
                }
            } catch (RemoteException e) {
                zzo.logError("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException escaping the inner block is reported under the
            // "BaseAdView.destroy" tag, while a RemoteException is only logged by the inner
            // handler.
            zzcaq.getInstance(baseAdView.getContext()).reportException("BaseAdView.destroy", e);
        }
    }
}
