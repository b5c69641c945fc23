/*
 * Holds an immutable pair of application id and secret. Construction is refused when either value
 * is null or blank after trimming: the problem is reported and an exception is thrown. Equality
 * compares both strings, and hashCode mixes both with fixed constants, so equal credentials hash
 * equally.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import errors.ErrorReporter;

public final class ApiCredentials {
    public final String appId;
    public final String appSecret;

    /**
     * The id is checked before the secret, so a bad id is reported first, and the fields are
     * assigned only after both checks pass.
     */
    public ApiCredentials(String appId, String appSecret) {
        if (appId == null || appId.trim().isEmpty()) {
            ErrorReporter.report(StringFog.decrypt("", ""));
            throw null;
        }
        if (appSecret != null && !appSecret.trim().isEmpty()) {
            this.appId = appId;
            this.appSecret = appSecret;
        } else {
            ErrorReporter.report(StringFog.decrypt("", ""));
            throw null;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ApiCredentials) {
            ApiCredentials c = (ApiCredentials) o;
            if (this.appId.equals(c.appId) && this.appSecret.equals(c.appSecret)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only appId and appSecret vary here; the other terms are constants, so the result stays
        // consistent with equals.
        return Long.valueOf(300000L).hashCode() + (((((this.appSecret.hashCode() + (this.appId.hashCode() * 31)) * 31) + 2) * 31) + 2) * 31;
    }

    @Override
    public final String toString() {
        return ErrorLogger.format("", "", "",
                new StringBuilder()
                .append(StringFog.decrypt("", ""))
                .append(this.appId).append('\'')
                .append(StringFog.decrypt("", ""))
                .append(this.appSecret).append('\'')
                .append(StringFog.decrypt("", "")).append(2)
                .append(StringFog.decrypt("", "")).append(2));
    }
}
