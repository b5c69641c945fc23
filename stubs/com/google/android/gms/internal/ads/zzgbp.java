/*
 * Stand-in for an internal helper type of the Google Mobile Ads SDK, under the name the app's code
 * imports; it carries nothing the app uses.
 */
package com.google.android.gms.internal.ads;

public final class zzgbp {
}
