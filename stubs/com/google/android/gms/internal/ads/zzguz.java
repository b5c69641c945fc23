/*
 * Stand-in for an internal helper type of the Google Mobile Ads SDK, under the name the tree's
 * SDK-internal code reads; it carries nothing that code uses.
 */
package com.google.android.gms.internal.ads;

public final class zzguz {
}
