/*
 * Immutable value pairing a token with its expiration timestamp and a response code, compared by
 * value against any TokenResult through its getters. Builder gathers the same three values, and
 * build constructs an instance only when setFlags equals 1. The copying constructor sets that
 * flag, while the no-argument constructor leaves it at 0, in which case build reports the missing
 * expiration and returns null.
 */
package app.auth;

import errors.ErrorReporter;

public final class AuthResultImpl extends TokenResult {
    public final String token;
    public final long expirationTimestamp;
    public final TokenResult.ResponseCode responseCode;

    private AuthResultImpl(String token, long expirationTimestamp, TokenResult.ResponseCode responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal at once; otherwise token, expiration and code must all
        // match, with two nulls counting as equal.
        if (obj != this) {
            if (obj instanceof TokenResult) {
                TokenResult other = (TokenResult) obj;
                String str = this.token;
                if (str == null ? other.getToken() == null : str.equals(other.getToken())) {
                    if (this.expirationTimestamp == other.getExpirationTimestamp()) {
                        TokenResult.ResponseCode responseCode = this.responseCode;
                        if (responseCode == null ? other.getResponseCode() == null : responseCode.equals(other.getResponseCode())) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.token;
        int hashCode = str == null ? 0 : str.hashCode();
        long j = this.expirationTimestamp;
        // Folds the long into an int by xoring its high and low 32 bits, so a timestamp of 1 adds
        // 1; each field is mixed in with xor and multiplication by 1000003, and a null field adds
        // 0.
        int i = (((hashCode ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        TokenResult.ResponseCode responseCode = this.responseCode;
        return i ^ (responseCode != null ? responseCode.hashCode() : 0);
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getExpirationTimestamp() {
        return this.expirationTimestamp;
    }

    @Override
    public final TokenResult.ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    public final String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }

    public static final class Builder extends TokenResult.Builder {
        public String token;
        public long expirationTimestamp;
        public TokenResult.ResponseCode responseCode;
        public byte setFlags;

        private Builder(TokenResult tokenResult) {
            this.token = tokenResult.getToken();
            this.expirationTimestamp = tokenResult.getExpirationTimestamp();
            this.responseCode = tokenResult.getResponseCode();
            this.setFlags = 1;
        }

        public Builder() {
        }

        public final AuthResultImpl build() {
            // Any flag value other than 1 counts as unset, so callers of build must handle a null
            // result.
            if (this.setFlags == 1) {
                return new AuthResultImpl(this.token, this.expirationTimestamp, this.responseCode);
            }
            ErrorReporter.report("Missing required properties: tokenExpirationTimestamp");
            return null;
        }
    }
}
