package app.auth;

/**
 * The result of an auth token request: the token, when it expires and how the request went.
 * AuthResultImpl is the value class; TokenResultModel.getResult hands one on.
 */
public abstract class TokenResult {

    public enum ResponseCode {
        OK,

        BAD_CONFIG,

        AUTH_ERROR
    }

    public abstract String getToken();

    public abstract long getExpirationTimestamp();

    public abstract ResponseCode getResponseCode();

    public abstract static class Builder {
    }
}
