/*
 * Stand-in for the native ad of the Google Mobile Ads SDK under the name the app's code imports
 * (the type its native-ad listener receives). The stand-in SDK never fills, so none is made.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class zzbzd extends NativeAd {
}
