/*
 * Stand-in for com.google.android.gms.ads.MediaContent of the Google Mobile Ads SDK: the media of a
 * native ad.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    /** The main image of the media, or null. */
    Drawable getMainImage();
}
