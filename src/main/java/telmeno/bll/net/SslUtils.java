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

/**
 * Builds TLS pieces from platform defaults for the OkHttp clients.
 */
public class SslUtils {
    public static HostnameVerifier defaultHostnameVerifier() {
        // The same verifier HttpsURLConnection applies by default.
        HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
        return hv;
    }
    
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, createDefaultTrustManagers(), new SecureRandom());
            SSLSocketFactory ssf = sc.getSocketFactory();
            return ssf;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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
