/*
 * Stand-in for an internal holder of the Google Mobile Ads SDK, under the name the app's code
 * imports; the app reads its field and does not use it.
 */
package com.google.android.gms.ads.internal.util.client;

import com.google.android.gms.internal.ads.zzgbp;

public final class zzf {
    public static final zzgbp msjuzgtnxqwanvhjknvsanleiztmdmpb = new zzgbp();

    private zzf() {
    }
}
