/*
 * Stand-in for the crash reporter of the Google Mobile Ads SDK, under the name the SDK-internal
 * tasks of the tree name: a failure of a banner view's step is logged.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class zzcaq {
    private static final zzcaq INSTANCE = new zzcaq();

    private zzcaq() {
    }

    public static zzcaq getInstance(Context context) {
        return INSTANCE;
    }

    public void reportException(String where, Throwable error) {
        Log.e("Ads", where, error);
    }
}
