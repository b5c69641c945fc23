/*
 * Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK: an ad request
 * with no options of its own.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzeh;

public class AdRequest {
    /** The request data that the SDK's load steps send. */
    public final zzeh requestData = new zzeh();

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
