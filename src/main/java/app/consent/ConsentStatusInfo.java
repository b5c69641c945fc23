/*
 * Holds whether ads may be requested plus a status code, both produced by Builder.build:
 * canRequestAds is true on an emulator, or when the device's hashed id appears in testDeviceIds.
 */
package app.consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.internal.consent_sdk.zzdb;

import java.util.ArrayList;

public class ConsentStatusInfo {
    public final boolean canRequestAds;
    public final int statusCode;

    public ConsentStatusInfo(boolean canRequestAds, Builder builder, ConsentOptions consentOptions) {
        this.canRequestAds = canRequestAds;
        // statusCode copies the builder's debugGeography, which is 0 unless the caller set it.
        this.statusCode = builder.debugGeography;
    }

    public static class Builder {
        public final ArrayList testDeviceIds = new ArrayList();
        public int debugGeography = 0;

        public final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public final ConsentStatusInfo build() {
            boolean canRequestAds = zzdb.isEmulator();
            // Off an emulator, entries in testDeviceIds must equal the string
            // zzct.getHashedDeviceId returns, because contains compares them with equals.
            if (!canRequestAds) {
                String deviceId = zzct.getHashedDeviceId(context);
                canRequestAds = testDeviceIds.contains(deviceId);
            }
            return new ConsentStatusInfo(canRequestAds, this, null);
        }
    }
}
