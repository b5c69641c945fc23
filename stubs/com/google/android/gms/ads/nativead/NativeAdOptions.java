/*
 * Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions of the Google Mobile Ads SDK:
 * the options of a native ad load; the app only uses the defaults.
 */
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    /** Built from the builder; the second argument is the marker the app's code passes (null). */
    public NativeAdOptions(Builder builder, Object marker) {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions(this, null);
        }
    }
}
