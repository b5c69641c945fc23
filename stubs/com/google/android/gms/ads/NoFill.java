/*
 * Part of the Google Mobile Ads SDK stand-in (no registry serves the SDK): every ad load ends here.
 * The callback that the app registered hears, on the main thread, that no ad was filled, so the
 * app goes on without an ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs the failure callback on the main thread, after the caller has returned, as a network answer would. */
    public static void report(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
