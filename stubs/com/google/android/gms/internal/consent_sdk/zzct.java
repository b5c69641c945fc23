/*
 * Stand-in for a device-id helper of Google's User Messaging Platform (consent SDK), under the name
 * the app's code imports: the id under which this device is listed as a test device (the MD5 of
 * its Android id as upper-case hex, the form of the test device ids the app lists).
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class zzct {
    private zzct() {
    }

    public static String getHashedDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "emulator";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
