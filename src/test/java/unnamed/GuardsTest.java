/*
 * Checks two refusals the app makes at start. With the guarded package installed, the screen
 * finishes and a toast names the package. Once the app has launched, HTTPS succeeds only when the
 * server certificate's SHA-1 fingerprint was added through CertPinner.addPin. The pinning test
 * points the JVM's trust-store system properties at a temporary PKCS12 store that holds both test
 * certificates. Ordinary trust checks therefore pass for both, and only the pin tells them apart.
 * tearDown stops every HTTPS server and restores or clears those properties.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The guards the app starts behind: AideGuard and the certificate pinning of CertPinner.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardsTest {
    /**
     * The three properties are always set in this order: path, password, type.
     */
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * The values from before the test. A null entry means the property was unset.
     */
    private final String[] saved = new String[TRUST.length];
    private final List<HttpsServer> servers = new ArrayList<HttpsServer>();

    @After
    public void tearDown() {
        host.close();
        for (HttpsServer server : servers)
            server.stop(0);
        // An unset property has to be cleared, because System.setProperty throws on a null value.
        for (int i = 0; i < TRUST.length; i++)
            if (saved[i] == null)
                System.clearProperty(TRUST[i]);
            else
                System.setProperty(TRUST[i], saved[i]);
    }

    @Test
    public void appDoesNotRunWhileTheGuardedPackageIsInstalled() {
        PackageInfo aide = new PackageInfo();
        aide.packageName = "com.aide.ui";
        // The guard finds the package through the package manager, so installing it into the
        // shadow is enough.
        shadowOf(app.getPackageManager()).installPackage(aide);
        OpenVPNClient client = host.launch();
        // Launching must end with the activity finishing and not running.
        assertTrue(client.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("com.aide.ui"));
    }

    @Test
    public void httpsIsAcceptedOnlyWithAPinnedCertificate() throws Exception {
        // Two certificates that the device trusts (its trust store holds both); only one is pinned.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        // A 256-bit EC key serves both certificates.
        gen.initialize(256);
        KeyPair keys = gen.generateKeyPair();
        // The same key with different serial numbers gives two different encodings, and so two
        // different fingerprints.
        X509Certificate pinned = certificate(keys, 1);
        X509Certificate other = certificate(keys, 2);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Loading with nulls creates an empty store to fill.
        trust.load(null, null);
        trust.setCertificateEntry("pinned", pinned);
        trust.setCertificateEntry("other", other);
        File file = File.createTempFile("trust", ".p12");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        trust.store(out, "secret".toCharArray());
        out.close();
        for (int i = 0; i < TRUST.length; i++)
            saved[i] = System.getProperty(TRUST[i]);
        System.setProperty(TRUST[0], file.getPath());
        System.setProperty(TRUST[1], "secret");
        System.setProperty(TRUST[2], "PKCS12");

        // The pin must be added after launch, once the pinning is in place.
        host.launch(); // the app installs the pinning
        StringBuilder hex = new StringBuilder();
        // Builds the fingerprint as colon-separated uppercase hex pairs, such as "0A:FF:…"; b &
        // 0xff keeps negative bytes from printing as ffffffXX.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(pinned.getEncoded()))
            hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xff));
        CertPinner.addPin(hex.toString());

        // The pinned certificate's server must answer 200.
        assertEquals(200, get(serve(keys, pinned)));
        try {
            get(serve(keys, other));
            fail("an unpinned certificate was accepted");
        } catch (IOException expected) {
            // the handshake is refused
        }
    }

    @SuppressWarnings("deprecation")
    private static X509Certificate certificate(KeyPair keys, int serial) throws Exception {
        X509V3CertificateGenerator gen = new X509V3CertificateGenerator();
        // Self-signed: issuer and subject are the same name, and CN=localhost matches the host
        // used in the URLs.
        X500Principal name = new X500Principal("CN=localhost");
        gen.setSerialNumber(BigInteger.valueOf(serial));
        gen.setIssuerDN(name);
        gen.setSubjectDN(name);
        // Valid from one hour ago to one hour from now, so small clock differences do not matter.
        gen.setNotBefore(new Date(System.currentTimeMillis() - 3600000L));
        gen.setNotAfter(new Date(System.currentTimeMillis() + 3600000L));
        gen.setPublicKey(keys.getPublic());
        gen.setSignatureAlgorithm("SHA256withECDSA");
        return gen.generate(keys.getPrivate());
    }

    // An HTTPS server on loopback with that certificate; answers 200.
    private String serve(KeyPair keys, X509Certificate cert) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        // A key entry whose chain is the single self-signed certificate; the server presents it.
        ks.setKeyEntry("key", keys.getPrivate(), "secret".toCharArray(), new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and null random take the defaults; the server checks no client
        // certificates.
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        servers.add(server);
        // Uses "localhost" and not the IP so that the host name check against the certificate's
        // name can pass.
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    private static int get(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            return conn.getResponseCode();
        } finally {
            // In finally, so a failed handshake still releases the connection before the exception
            // leaves.
            conn.disconnect();
        }
    }
}
