/*
 * Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK, which no registry
 * serves: an empty banner view. A load always reports no fill to its AdListener, so the banner
 * slot stays empty and the screen goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads an ad: no fill. */
    public void loadAd(AdRequest request) {
        final AdListener listener = this.adListener;
        if (listener != null) {
            NoFill.report(() -> listener.onAdFailedToLoad(NoFill.error()));
        }
    }
}
