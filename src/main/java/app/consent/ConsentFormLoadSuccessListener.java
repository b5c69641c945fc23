/*
 * Single-method listener that receives one zzbe result object and returns nothing.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zzbe;

public interface ConsentFormLoadSuccessListener {
    void onResult(zzbe result);
}
