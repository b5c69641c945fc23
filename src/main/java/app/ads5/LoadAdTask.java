/*
 * Runnable that hands the request data of a stored AdRequest to the ad view's client to load,
 * reporting an IllegalStateException instead of throwing it.
 */
package app.ads5;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.zzcaq;

public final class LoadAdTask implements Runnable {

    public final AdRequest adRequest;

    public final BaseAdView adView;

    public LoadAdTask(BaseAdView baseAdView, AdRequest adRequest) {
        this.adView = baseAdView;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        AdRequest adRequest = this.adRequest;
        BaseAdView adView = this.adView;
        try {
            // Other exceptions, including one from a null view or request, propagate to whoever
            // runs the task.
            adView.client.loadAd(adRequest.requestData);
        } catch (IllegalStateException e) {
            zzcaq.getInstance(adView.getContext()).reportException("BaseAdView.loadAd", e);
        }
    }
}
