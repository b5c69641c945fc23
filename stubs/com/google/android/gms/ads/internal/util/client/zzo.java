/*
 * Stand-in for the logging helper of the Google Mobile Ads SDK, under the name the SDK-internal
 * tasks of the tree name: logs a failed remote call.
 */
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

import com.google.android.gms.internal.ads.zzguz;

public final class zzo {
    public static final zzguz tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = new zzguz();

    private zzo() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
