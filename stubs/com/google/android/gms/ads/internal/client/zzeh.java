/*
 * Stand-in for an internal type of the Google Mobile Ads SDK, under the name the SDK-internal
 * tasks of the tree name: the request data that an AdRequest carries.
 */
package com.google.android.gms.ads.internal.client;

public final class zzeh {
}
