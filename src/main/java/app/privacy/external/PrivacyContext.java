package app.privacy.external;

/**
 * The privacy context of a logged event: the request it belongs to. ExternalPrivacyContext is the
 * value class.
 */
public abstract class PrivacyContext {

    public abstract PrivacyRequest getRequest();

    public abstract static class Builder {
    }
}
