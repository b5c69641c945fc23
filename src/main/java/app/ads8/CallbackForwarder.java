package app.ads8;

import app.ads7.MultiCallback;
import app.consent.ConsentFormError;
import app.consent.ConsentMarker;

public final class CallbackForwarder implements ConsentMarker {

    public final MultiCallback onAdEvent;

    public CallbackForwarder(MultiCallback onAdEvent) {
        this.onAdEvent = onAdEvent;
    }

    /**
     * The form error is not inspected; every consent callback starts ad initialisation through
     * onAdEvent.
     */
    @Override
    public final void onConsent(ConsentFormError consentKey) {
        MultiCallback onAdEvent = this.onAdEvent;
        ConsentHelper.Companion companion = ConsentHelper.Companion;
        onAdEvent.initMobileAds();
    }
}
