/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK, which no
 * registry serves. The stand-in AdLoader never fills, so no NativeAd is ever made.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzd;

import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getCallToAction();

    public abstract zzbzc getIcon();

    public abstract List<Image> getImages();

    /** The media content of the ad, or null. */
    public abstract MediaContent getMediaContent();

    /** A further image of the ad, or null. */
    public abstract zzbzc getExtraImage();

    public abstract static class Image {
        /** The image's drawable, or null. */
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onAdEvent(zzbzd nativeAd);
    }
}
