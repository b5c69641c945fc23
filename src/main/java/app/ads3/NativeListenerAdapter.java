/*
 * Implements the custom-event native listener interface as a holder that keeps the mediation
 * native listener given to its constructor in a public final field.
 */
package app.ads3;

import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;

public final class NativeListenerAdapter implements CustomEventNativeListener {

    public final MediationNativeListener listener;

    public NativeListenerAdapter(CustomEventAdapter event, MediationNativeListener mediationNativeListener) {
        listener = mediationNativeListener;
    }
}
