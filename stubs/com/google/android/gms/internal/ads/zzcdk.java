/*
 * Stand-in for the reward item of the Google Mobile Ads SDK, under the name the app's code imports.
 * The stand-in SDK loads no rewarded ad, so no reward is ever earned.
 */
package com.google.android.gms.internal.ads;

public class zzcdk {
    public final String type;
    public final int amount;

    public zzcdk(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
