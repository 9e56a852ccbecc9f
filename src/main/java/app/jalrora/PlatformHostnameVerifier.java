/*
 * Hostname verifier that forwards every check to whichever verifier HttpsURLConnection held as its
 * default when this class was first initialized. Installing it as the new default therefore leaves
 * hostname checks unchanged.
 */
package app.jalrora;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * verify always returns the platform default's result for the same host and session.
 */
public final class PlatformHostnameVerifier implements HostnameVerifier {
    // Captured before this verifier is installed as the default, so verify() does not call itself.
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return platformVerifier.verify(hostname, session);
    }
}
