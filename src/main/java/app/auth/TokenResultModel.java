/*
 * Abstract shape of an auth response: code, token, user id, nested TokenResult and message, each
 * supplied by a subclass.
 */
package app.auth;

public abstract class TokenResultModel {

    public enum ResponseCode {
        OK,

        BAD_CONFIG
    }


    public abstract ResponseCode getCode();

    public abstract String getToken();

    public abstract String getUserId();


    public abstract TokenResult getResult();


    public abstract String getMessage();


    public abstract static class Builder {

    }
}
