/*
 * Stand-in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK: an ad request
 * with no options of its own.
 */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
