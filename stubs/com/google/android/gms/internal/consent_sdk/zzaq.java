/*
 * Stand-in for the consent preferences of Google's User Messaging Platform (consent SDK), under the
 * name the app's code imports: the shared preferences the consent state is kept in (nothing is
 * written to them here, as no consent is ever gathered).
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class zzaq {
    public final SharedPreferences sharedPreferences;

    zzaq(Context context) {
        this.sharedPreferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
