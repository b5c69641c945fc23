package app.consent;

/**
 * Hears the consent error that ended a consent step.
 */
public interface ConsentMarker {
    void onConsent(ConsentFormError consentKey);
}
