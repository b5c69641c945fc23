/*
 * Holds one PrivacyRequest as a value, with equality, hashing and the string form all based only
 * on that request.
 */
package app.privacy.external;

public final class ExternalPrivacyContext extends PrivacyContext {

    public final PrivacyRequest request;

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PrivacyContext)) {
            return false;
        } else {
            PrivacyContext other = (PrivacyContext) o;
            if (this.request != null) {
                return this.request.equals(other.getRequest());
            } else {
                // Two contexts whose requests are both null compare equal.
                return other.getRequest() == null;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = 1000003;
        // A null request leaves the seed unchanged, so such a context hashes to 1000003.
        result ^= (request == null ? 0 : request.hashCode());
        return result;
    }

    private ExternalPrivacyContext(PrivacyRequest request) {
        this.request = request;
    }

    @Override
    public final PrivacyRequest getRequest() {
        return this.request;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.request + "}";
    }

    public static final class Builder extends PrivacyContext.Builder {
    }
}
