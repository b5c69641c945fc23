/*
 * Implements the custom-event banner listener interface as a holder that keeps the mediation
 * banner listener given to its constructor in a public final field.
 */
package app.ads3;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public final class BannerListenerAdapter implements CustomEventBannerListener {

    public final MediationBannerListener listener;

    public BannerListenerAdapter(CustomEventAdapter event, MediationBannerListener bannerListener) {
        listener = bannerListener;
    }
}
