/*
 * Holds the consent information that the consent SDK returns for a context, fetched once at
 * construction and kept in a final field. The volatile static field can publish one shared
 * instance across threads once it is assigned.
 */
package app.ads8;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConsentHelper {

    public static final Companion Companion = new Companion(null);
    public static volatile ConsentHelper instance = null;

    public final zzj consentInfo;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    private ConsentHelper(Context context) {
        zzj information = zza.getInstance(context).getConsentInformation();
        this.consentInfo = information;
    }

    /**
     * This public constructor only forwards to the private one; its marker parameter just makes
     * the signature distinct and is ignored.
     */
    public ConsentHelper(Context context, DefaultConstructorMarker defaultConstructorMarker) {
        this(context);
    }
}
