/*
 * Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdView of the Google Mobile Ads SDK (older API): an Ad
 * Manager banner view that keeps its listener (it never loads) (called by the ironSource Ad Quality SDK code of
 * ads/bridge); no registry serves it here.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;
import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends FrameLayout {
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }
}
