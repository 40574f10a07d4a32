/*
 * Builds the TLS socket factory for the HTTP client. The superclass is constructed with an empty
 * key store, while both createSocket overrides take their sockets from a private TLS context that
 * checks certificates through PlatformTrustManager. createSocketFactory returns this factory or,
 * on any failure, the library's default one.
 */
package app;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Field initializers run inside the constructor, so a platform without "TLS" makes
     * construction throw NoSuchAlgorithmException.
     */
    final SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        // Certificate checks go through PlatformTrustManager, which hands them to the platform's
        // default X509 trust manager.
        sslContext.init(null, new TrustManager[]{new PlatformTrustManager(this)}, null);
    }

    public static KeyStore createKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and a null password creates an empty store; if anything
            // fails, the method returns null and the constructor call above will throw.
            keyStore.load(null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return keyStore;
    }

    public static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory sf;

        try {
            // Any Throwable from building the TLS context, including the KeyStoreException from
            // PlatformTrustManager, falls back to getSocketFactory().
            sf = new TlsSocketFactory(createKeyStore());
        } catch (Throwable e) {

            e.printStackTrace();

            sf = SSLSocketFactory.getSocketFactory();
        }

        return sf;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over a socket that is already connected, for example one opened through a
        // proxy.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
