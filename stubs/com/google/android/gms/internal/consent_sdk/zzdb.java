/*
 * Stand-in for a device check of Google's User Messaging Platform (consent SDK), under the name the
 * app's code imports: whether the app runs on an emulator, where the consent debug settings always
 * allow ads.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Build;

public final class zzdb {
    private zzdb() {
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        return (fingerprint != null && (fingerprint.startsWith("generic") || fingerprint.contains("emulator")))
                || (model != null && (model.contains("Emulator") || model.contains("Android SDK built for")));
    }
}
