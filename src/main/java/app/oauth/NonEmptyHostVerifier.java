package app.oauth;

import android.text.TextUtils;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HostnameVerifier that rejects empty or blocked hostnames and otherwise applies the platform's default check.
 */
public class NonEmptyHostVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(final String host, final SSLSession session) {
        // Null or empty hosts fail before any other check runs.
        if (TextUtils.isEmpty(host)) return false;
        // Exact, case-sensitive match; a listed host fails even when its certificate is valid.
        if (Arrays.asList(OauthClient.rejectedHosts).contains(host)) return false;
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
