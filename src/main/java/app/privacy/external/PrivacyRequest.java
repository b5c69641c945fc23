package app.privacy.external;

/**
 * The request a PrivacyContext names; contexts compare and hash by it.
 */
public abstract class PrivacyRequest {
}
