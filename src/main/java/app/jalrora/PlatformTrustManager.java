/*
 * Installs process-wide HttpsURLConnection defaults while leaving every certificate decision to
 * the platform. installAsDefaults sets a PlatformHostnameVerifier, builds a TLS SSLContext around
 * a shared one-element trustManagers array created on first use, and installs that context's
 * socket factory. Each later trust check looks up the platform X509 trust manager again and
 * forwards the call to it. installAsDefaults must run before opening the connections that should
 * use these defaults.
 */
package app.jalrora;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    /**
     * Static and built at most once; later calls to installAsDefaults reuse the same array.
     */
    public static TrustManager[] trustManagers;
    public static final X509Certificate[] acceptedIssuers = new X509Certificate[0];

    // Installs this trust manager and the hostname verifier as the HttpsURLConnection defaults.
    public static void installAsDefaults() {
        // Constructing the verifier first loads PlatformHostnameVerifier, which captures the old
        // default before setDefaultHostnameVerifier replaces it.
        HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new PlatformTrustManager()};
        }
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is offered; the new
            // SecureRandom seeds the context.
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    // The platform's default X509 trust manager, which does the actual certificate checks.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A new factory is created on every call, so no platform trust manager is kept between
            // checks.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trusted
            // certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only if the factory returns no X509 manager. Failing the check here rejects the
        // chain rather than accepting it.
        throw new CertificateException("No platform X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Trust decisions are exactly the platform's. This class adds no acceptance rules of its
        // own.
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // One shared empty array is returned, so no issuer hints are offered. Callers must not
        // modify it.
        return acceptedIssuers;
    }
}
