/*
 * X509 trust manager that wraps the first X509TrustManager from the platform's default
 * TrustManagerFactory and hands client checks, server checks and the accepted issuer list straight
 * to it. TlsSocketFactory installs it in its TLS context.
 */
package app;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates with the platform's default trust manager.
 */
class PlatformTrustManager implements X509TrustManager {

    final TlsSocketFactory factory;

    final X509TrustManager defaultTrustManager;

    PlatformTrustManager(TlsSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                // The first X509TrustManager found wins; any later ones are ignored.
                break;
            }
        }
        // Failing here aborts TlsSocketFactory construction, and createSocketFactory then falls
        // back to SSLSocketFactory.getSocketFactory().
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        defaultTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        // A chain the platform does not trust raises CertificateException, which aborts the TLS
        // handshake.
        defaultTrustManager.checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
