/*
 * Delegates client and server certificate checks to the first X509 trust manager that the
 * platform's default TrustManagerFactory offers. When none is found, both checks throw and no
 * issuers are accepted.
 */
package app.oauth;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TrustManager that checks certificates with the platform's default trust manager.
 */
public class SystemTrustManager implements X509TrustManager{
    /**
     * Looked up once per instance, when the object is constructed.
     */
    private final X509TrustManager platformTrustManager = findPlatformTrustManager();

    // Returns null when no platform trust manager is available; every certificate is then rejected
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            // Only the first X509 manager is kept; any others are ignored.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // A setup failure is printed and yields null, which makes each later check throw.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrustManager == null) throw new CertificateException("No platform trust manager");
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformTrustManager == null) throw new CertificateException("No platform trust manager");
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, not null, when there is no platform manager.
        if (platformTrustManager == null) return new X509Certificate[0];
        return platformTrustManager.getAcceptedIssuers();
    }

}
