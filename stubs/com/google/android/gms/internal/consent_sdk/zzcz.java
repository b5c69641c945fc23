/*
 * Stand-in for the thread helper of Google's User Messaging Platform (consent SDK), under the name
 * the tree's consent_sdk files name: the main-thread handler and the background executor.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzcz {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    private zzcz() {
    }
}
