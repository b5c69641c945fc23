/*
 * Stand-in for com.google.android.libraries.ads.mobile.sdk.banner.AdView of the Google Mobile Ads next-gen SDK
 * (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here. A banner view that
 * never holds an ad (no fill).
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public Object getBannerAd() {
        return null;
    }
}
