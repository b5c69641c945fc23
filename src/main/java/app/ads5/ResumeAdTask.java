/*
 * Runnable that resumes the ad view's client manager when present, logging remote failures and
 * reporting illegal-state failures under a resume tag.
 */
package app.ads5;

import android.os.RemoteException;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.internal.ads.zzcaq;

public final class ResumeAdTask implements Runnable{

    public final BaseAdView adView;

    public ResumeAdTask(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            zzek client = adView.client;
            try {
                zzbu adManager = client.adManager;
                // A missing manager is not an error; the call is skipped.
                if (adManager != null) {
                    adManager.resume();
                }
            } catch (RemoteException e) {
                // Remote failures are only logged, so the caller never sees them.
                zzo.logError("#007 Could not call remote method.", e);
            }
        } catch (IllegalStateException e) {
            zzcaq.getInstance(adView.getContext()).reportException("BaseAdView.resume", e);
        }
    }
}
