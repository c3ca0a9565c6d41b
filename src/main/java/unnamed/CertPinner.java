/*
 * Replaces the default SSL socket factory of HttpsURLConnection with one whose trust manager first
 * runs the platform's default X509 check. It then requires at least one certificate in the server
 * chain whose lowercase, colon-separated SHA-1 fingerprint was registered with addPin. Pins live
 * in one static set shared by all callers and guarded by its own lock, so pins added after install
 * still count at the next handshake.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate pinning for HttpsURLConnection. After install(), a server is accepted only when the
 * system trust check passes and its certificate chain holds a pinned certificate (SHA-1 of the
 * DER encoding, colon-separated hex).
 */
public class CertPinner {
    /**
     * Locked on itself in both addPin and the trust check, since pins may be added while a
     * handshake is running.
     */
    private static final Set<String> pins = new HashSet<String>();

    public CertPinner(Context context) {
    }

    public static void addPin(String sha1) {
        synchronized (pins) {
            // Lowercased with Locale.US, so AB:CD and ab:cd give the same pin and match the
            // lowercase text fingerprint builds.
            pins.add(sha1.toLowerCase(Locale.US));
        }
    }

    public static void install() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            X509TrustManager system = null;
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    system = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new PinningTrustManager(system) }, null);
            // This affects only HttpsURLConnection instances created afterwards; if any step
            // throws, the default factory is left unchanged and only a log entry is written.
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            Log.e("CertPinner", "install failed", e);
        }
    }

    private static String fingerprint(X509Certificate cert) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            if (i > 0)
                builder.append(':');
            // Each byte is masked to 0..255 and printed as two lowercase hex digits; bytes 0x0A
            // and 0xFF give 0a:ff.
            builder.append(String.format("%02x", digest[i] & 0xff));
        }
        return builder.toString();
    }

    private static class PinningTrustManager implements X509TrustManager {
        private final X509TrustManager system;

        PinningTrustManager(X509TrustManager system) {
            this.system = system;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The system check runs first and throws on its own failure, so a pin never admits a
            // chain the platform rejects.
            system.checkServerTrusted(chain, authType);
            // Any certificate in the chain may match, leaf or issuer, and the first match accepts
            // the chain; with no pins added, every chain fails.
            for (X509Certificate cert : chain) {
                try {
                    synchronized (pins) {
                        if (pins.contains(fingerprint(cert)))
                            return;
                    }
                } catch (Exception e) {
                    throw new CertificateException(e);
                }
            }
            throw new CertificateException("No pinned certificate in the chain");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return system.getAcceptedIssuers();
        }
    }
}
