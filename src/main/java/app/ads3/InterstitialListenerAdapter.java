/*
 * Implements the custom-event interstitial listener interface as a holder that keeps the mediation
 * interstitial listener given at construction in a public final field.
 */
package app.ads3;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.Objects;

public final class InterstitialListenerAdapter implements CustomEventInterstitialListener {

    public final MediationInterstitialListener listener;

    public InterstitialListenerAdapter(CustomEventAdapter event2, CustomEventAdapter event3, MediationInterstitialListener mediationInterstitialListener) {
        // Fails fast with NullPointerException when event2 is null, before the listener field is
        // assigned.
        Objects.requireNonNull(event2);
        listener = mediationInterstitialListener;
    }

}
