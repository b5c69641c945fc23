/*
 * Stand-in for com.google.android.gms.ads.formats.NativeContentAdView of the Google Mobile Ads SDK (older API): a
 * content ad frame with no asset views (called by the ironSource Ad Quality SDK code of ads/bridge); no registry
 * serves it here.
 */
package com.google.android.gms.ads.formats;

public class NativeContentAdView extends android.widget.FrameLayout {
    public NativeContentAdView(android.content.Context context) {
        super(context);
    }

    public android.view.View getBodyView() {
        return null;
    }
}
