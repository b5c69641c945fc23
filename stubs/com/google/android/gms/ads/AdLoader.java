/*
 * Stand-in for com.google.android.gms.ads.AdLoader of the Google Mobile Ads SDK, which no registry
 * serves: a native ad loader. A load always reports no fill to the AdListener that was set, so the
 * native slot stays empty and the screen goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener adListener;
    /** The load service, the request converter and the context that the SDK's load task reads. */
    public final zzbn loadService = request -> loadAd(null);
    public final zzq requestConverter = new zzq();
    public final Context context;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.context = builder.context;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = this.adListener;
        if (listener != null) {
            NoFill.report(() -> listener.onAdFailedToLoad(NoFill.error()));
        }
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        /** Sets the AdListener. */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
