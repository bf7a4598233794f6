package telmeno.bll.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds TLS pieces from platform defaults for the OkHttp clients.
 */
public class SslUtils {
    public static HostnameVerifier defaultHostnameVerifier() {
        // The same verifier HttpsURLConnection applies by default.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
    
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createDefaultTrustManagers(), new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * The platform's default X509 trust manager, the one createSslSocketFactory's factory trusts
     * through. OkHttp 3.14 takes it beside the factory: on a plain JVM it cannot dig it out of the
     * factory itself.
     */
    public static X509TrustManager defaultTrustManager() {
        try {
            for (TrustManager tm : createDefaultTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    // Trust managers backed by the platform's default trust store.
    private static TrustManager[] createDefaultTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The cast picks the KeyStore overload of init; a bare null would be ambiguous with the
        // ManagerFactoryParameters one.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
