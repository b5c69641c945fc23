/*
 * Stand-in for the image of a native ad of the Google Mobile Ads SDK, under the name the app's code
 * imports: holds the image's drawable.
 */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class zzbzc extends NativeAd.Image {
    public final Drawable drawable;

    public zzbzc(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
