/*
 * Sets up loopback servers on ephemeral ports (plain TCP, TLS with a PKCS12 key, and UDP) plus an
 * HTTP CONNECT proxy, each served by daemon threads. What reaches them is recorded in packets,
 * proxyHeads and sni. writeServers points the app's Servers.js at those ports, fillForm launches
 * the app through the rig's own AppHost and sets the form, and connect drives the permission and
 * certificate steps. Sessions block on reply before answering, so a test can inspect the first
 * packet and choose when the server speaks. close finishes the client, closes the host and closes
 * every socket registered through keep.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.RemoteException;
import android.security.IKeyChainAliasCallback;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.ExtendedSSLSession;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import net.bdnet.vpn.solution.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The connect tests' loopback world: a stand-in VPN server (TCP, TLS and UDP), a stand-in HTTP
 * proxy, the server list that names them, and the user's steps on the form.
 */
final class ConnectRig implements Closeable {
    /**
     * The action carried by the intent the shadow's prepare result returns; vpnRequest matches
     * started intents by it.
     */
    static final String PREPARE = "android.net.vpn.PREPARE";
    /** For connect(): the user cancels the system's key chooser. */
    static final String CANCEL = "(cancel)";
    /**
     * The SNI network's SNIHost; a TLS session stores the name the client actually sent in sni,
     * for comparison.
     */
    static final String SNI_HOST = "front.localhost";
    /**
     * The bracketed tokens are left for the app to fill in. proxySession then reads the second
     * space-separated word of the resulting head as host:port.
     */
    static final String PAYLOAD = "CONNECT [host_port] HTTP/1.1[crlf]Host: [host]:[port][crlf][crlf]";
    // a self-signed EC key for "localhost" (keytool, PKCS12, password "loopback")
    private static final String TLS_KEY = "MIID6gIBAzCCA5QGCSqGSIb3DQEHAaCCA4UEggOBMIIDfTCCASQGCSqGSIb3DQEHAaCCARUEggERMIIBDTCCAQkGCyqGSIb3DQEM"
            + "CgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBQw80HfO9rmknm9HNdB0ZfkEcWRagICJxACASAwDAYIKoZI"
            + "hvcNAgkFADAdBglghkgBZQMEASoEEBt9ZifRKHT8UKMtjL+s2R0EUEGLxbYsvRR/BNpGtUgEmI5xnR2prE01W/AUBcT++J4s8JMe"
            + "WxCXkV/KQT1xoUtx0RX4QwfmF/JurtBBKOzvNsVonjv8shrl8YjUwykSwgbPMTowFQYJKoZIhvcNAQkUMQgeBgB2AHAAbjAhBgkq"
            + "hkiG9w0BCRUxFAQSVGltZSAxNzk3MzkyNjI1NjM0MIICUQYJKoZIhvcNAQcGoIICQjCCAj4CAQAwggI3BgkqhkiG9w0BBwEwZgYJ"
            + "KoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFCbr9mXaTb6KJSr+7Y4gmZqNoNYeAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCG"
            + "SAFlAwQBKgQQv5Ul6yTJR8LuEjgaI6fsmICCAcDl7h2349CHQ7fWa5Ie3A6xDT0a+wCQ4z5zDMEDD44NtdtQgwOu6oZj2Pe8yPoN"
            + "TyHzUhxr/9WMq4B8spfRyeQkwrzFQWrOO7E06UG9wc+XlteZ/mhgC8gz69gCFRDtJKSOrL1yHLKSqOXCcNX/yHxu6wUaet6cK5Nn"
            + "C3nXHf4r7LdiO+6B59gai6riOEItusr0gM/UjCPv0cVqy2LQ5odPTI7MzM5g50Dq2d//UyXYy/aZQYnKze/46g495zR9A/kEvtck"
            + "T/1MltgbKNi7+nFLYTAF2bL9+0BbwVS8eFilYr9ejDf9M4OGDeeqdEgRRN6sZYYa48mMW36aokwThEzGk7oW/BTMxXXg7qPBIWyD"
            + "tB3HskbJDNWqloo6o4gME5mb5dcgxtVunNGI9QdwakKMnSA/PiJRvgXQ4WCCNws6Moqs8FEVIN/bjOdsG3t0GPdtjq/qVwqDg+Cj"
            + "YPaOBd93v9hXuaQlQSQPTJi9MCEFLxAnoyEbSnihoCJIOxuvsq51tdhUmaviueBtgm3b6GZ0gAbzy8w6YI1I9ASpUItLK3Vda8m0"
            + "jOE2e+SaDUxYukZyRsUXTDGq5pCsUgl3iTWwME0wMTANBglghkgBZQMEAgEFAAQgZ1qV08/KTFwTt3VtQypWba3XeHqu94Z/RBzj"
            + "nU4J0g8EFFe37P8EyEeZUD2ZimfH8Xx9YHdbAgInEA==";

    /**
     * Each rig owns its host, so closing the rig also tears down the app.
     */
    final AppHost host = new AppHost();
    final InetAddress loop;
    final ServerSocket tcp;
    final SSLServerSocket tls;
    final DatagramSocket udp;
    final ServerSocket proxy;
    /** What reached the VPN server: the first packet of each session, without its framing. */
    final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<byte[]>();
    /** The request heads that reached the HTTP proxy. */
    final BlockingQueue<String> proxyHeads = new LinkedBlockingQueue<String>();
    /** The server answers a session's first packet once this opens. */
    final CountDownLatch reply = new CountDownLatch(1);
    /**
     * Counted down once a TCP or TLS session sees its peer close the stream.
     */
    final CountDownLatch sessionClosed = new CountDownLatch(1);
    /**
     * Volatile because a session thread writes it while the test thread reads it; it is the empty
     * string when the client sent no server name.
     */
    volatile String sni;
    /**
     * Guarded by its own monitor, since accept threads add to it while close iterates it.
     */
    private final ArrayList<Closeable> open = new ArrayList<Closeable>();
    OpenVPNClient client;

    ConnectRig() throws Exception {
        loop = InetAddress.getByName("localhost");
        tcp = keep(new ServerSocket(0, 5, loop));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // The same password opens both the store and the key inside it.
        ks.load(new ByteArrayInputStream(Base64.decode(TLS_KEY, Base64.DEFAULT)), "loopback".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "loopback".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // No trust managers or random source are given, so JDK defaults apply; the server presents
        // its key and does not ask for a client certificate.
        ssl.init(kmf.getKeyManagers(), null, null);
        tls = keep((SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(0, 5, loop));
        udp = keep(new DatagramSocket(0, loop));
        proxy = keep(new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")));
        acceptLoop(tcp);
        acceptLoop(tls);
        acceptLoop(proxy);
        // UDP gets a single-shot handler: only the first datagram is received and answered, and
        // later ones are never read.
        thread(() -> {
            DatagramPacket p = new DatagramPacket(new byte[2048], 2048);
            udp.receive(p);
            byte[] packet = new byte[p.getLength()];
            System.arraycopy(p.getData(), 0, packet, 0, packet.length);
            packets.add(packet);
            // The answer is held until a test counts reply down, so packets can be checked before
            // the server responds.
            reply.await();
            // 11 is the full length of the serverReset array; over UDP no length prefix is sent.
            udp.send(new DatagramPacket(serverReset(), 11, p.getSocketAddress()));
        });
    }

    /** Writes the server list (one server on this machine) where the app reads it first. */
    void writeServers(int squidPort, String profileExtra) throws Exception {
        // The profile always says remote localhost 1194; the real loopback ports travel in the
        // server's port fields.
        String profile = "client\ndev tun\nproto tcp\nremote localhost 1194\nauth-user-pass\n" + profileExtra;
        // Ports are written as JSON strings. MyCert is the profile in base64 without line wraps.
        JSONObject server = new JSONObject().put("Name", "Loop").put("Category", "VIP")
                .put("ServerIPHost", "localhost").put("OpenVPNTCPPort", "" + tcp.getLocalPort())
                .put("OpenVPNUDPPort", "" + udp.getLocalPort()).put("OpenVPNSSLPort", "" + tls.getLocalPort())
                .put("Squid", "127.0.0.1").put("SquidPort", "" + squidPort)
                .put("MyCert", Base64.encodeToString(profile.getBytes("UTF-8"), Base64.NO_WRAP));
        JSONArray networks = new JSONArray()
                .put(new JSONObject().put("Name", "Direct").put("Info", "direct").put("Payload", ""))
                .put(new JSONObject().put("Name", "HTTP Payload").put("Info", "payload").put("Payload", PAYLOAD))
                .put(new JSONObject().put("Name", "SSL SNI").put("Info", "sni").put("Payload", "")
                        .put("SNIHost", SNI_HOST));
        JSONObject config = new JSONObject().put("Version", "1.0.0").put("ChangedLog", "loopback")
                .put("NetworksPayload", networks).put("Servers", new JSONArray().put(server));
        // Every test writes this before fillForm, so the launched screen already lists the Loop
        // server.
        OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Servers.js"));
        out.write(config.toString().getBytes("UTF-8"));
        out.close();
    }

    /** Launches the app and fills the form as the user does: network, tunnel box, credentials. */
    OpenVPNClient fillForm(String network, int tunnelBox, String user, String pass) throws Exception {
        client = host.launch();
        Spinner networks = (Spinner) client.findViewById(R.id.network_list);
        // Matches by Name; if no entry matches, the spinner keeps its default, and if several
        // match, the last one wins.
        for (int i = 0; i < networks.getCount(); i++)
            if (((JSONObject) networks.getItemAtPosition(i)).getString("Name").equals(network))
                networks.setSelection(i);
        // The pump lets the spinner's selection callback run before the box is touched.
        host.pump();
        CheckBox box = (CheckBox) client.findViewById(tunnelBox);
        // performClick runs the box's click listener as a user tap would; an already checked box
        // is left alone, because a click would uncheck it.
        if (!box.isChecked())
            box.performClick();
        assertTrue(box.isChecked());
        ((EditText) client.findViewById(R.id.vpn_username)).setText(user);
        ((EditText) client.findViewById(R.id.vpn_password)).setText(pass);
        return client;
    }

    /**
     * Presses Connect; once the injector's proxy answers, Android asks for the VPN right (granted)
     * and the app for a client certificate: the user picks the alias in the system's key chooser,
     * cancels it (CANCEL), or (null) goes on without one.
     */
    void connect(String alias) throws Exception {
        // With a prepare result set, VpnService.prepare returns an intent, so the app has to ask
        // for the VPN right.
        ShadowVpnService.setPrepareResult(new Intent(PREPARE));
        client.findViewById(R.id.connect).performClick();
        ShadowActivity shadow = shadowOf(client);
        Intent[] asked = new Intent[1];
        // asked is a one-element array so the lambda can hand back the intent it found; vpnRequest
        // discards other started intents on the way.
        assertTrue("VPN right asked", host.waitFor(() -> (asked[0] = vpnRequest(shadow)) != null, 5000));
        shadow.receiveResult(asked[0], Activity.RESULT_OK, null);
        ShadowVpnService.setPrepareResult(null); // Android keeps the grant
        AlertDialog[] cert = new AlertDialog[1];
        assertTrue("client certificate dialog", host.waitFor(() -> (cert[0] = certDialog()) != null, 5000));
        // The negative button is the no-certificate choice; any non-null alias, CANCEL included,
        // presses positive and opens the chooser.
        cert[0].getButton(alias == null ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump();
        if (alias != null) {
            Intent chooser;
            do {
                // Skips started activities until one carries a response binder in its extras,
                // which marks the key chooser.
                chooser = shadow.getNextStartedActivity();
            } while (chooser.getExtras() == null || chooser.getExtras().getBinder("response") == null);
            // the key chooser answers on a binder thread
            IKeyChainAliasCallback answer = IKeyChainAliasCallback.Stub.asInterface(chooser.getExtras().getBinder("response"));
            // The callback is run on its own thread and joined, so its work is done before the
            // final pump.
            Thread t = new Thread(() -> {
                try {
                    // CANCEL is answered as a null alias, which is how a cancelled chooser
                    // replies.
                    answer.alias(CANCEL.equals(alias) ? null : alias);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
            t.start();
            t.join();
        }
        host.pump();
    }

    static Intent vpnRequest(ShadowActivity shadow) {
        ShadowActivity.IntentForResult r;
        // Each call consumes entries up to and including the first PREPARE intent, so earlier
        // entries are lost.
        while ((r = shadow.getNextStartedActivityForResult()) != null)
            if (PREPARE.equals(r.intent.getAction()))
                return r.intent;
        return null;
    }

    private AlertDialog certDialog() {
        AlertDialog d = dialog();
        String none = client.getString(R.string.client_cert_none);
        // The certificate dialog is recognised by the text of its negative button, not by its
        // title.
        return d != null && none.equals(d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString()) ? d : null;
    }

    /** The dialog that the main screen shows last, null when none. */
    AlertDialog dialog() {
        AlertDialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog && ((ContextWrapper) d.getContext()).getBaseContext() == client)
                last = (AlertDialog) d;
        return last;
    }

    String text(int id) {
        return ((TextView) client.findViewById(id)).getText().toString();
    }

    boolean statusIs(int res) {
        return text(R.id.status).equals(client.getString(res));
    }

    @Override
    public void close() {
        if (client != null)
            client.finish();
        host.close();
        // Closing the sockets makes blocked accept and read calls throw, which ends every daemon
        // thread through thread()'s catch.
        synchronized (open) {
            for (Closeable c : open)
                quiet(c);
        }
    }

    // VPN sessions (TCP or TLS: first packet in, server reset out, then until the peer closes) or,
    // for the proxy, CONNECT to the target named in the head and pipe both ways.
    private void acceptLoop(ServerSocket server) {
        // One accept thread per server loops until accept throws on close; each accepted socket
        // goes through keep, so close() frees it too.
        thread(() -> {
            while (true) {
                Socket s = keep(server.accept());
                if (server == proxy)
                    thread(() -> proxySession(s));
                else
                    thread(() -> vpnSession(s));
            }
        });
    }

    private void vpnSession(Socket s) throws Exception {
        // The handshake is forced first, so the session and the SNI it carries exist before any
        // data is read.
        if (s instanceof SSLSocket) {
            ((SSLSocket) s).startHandshake();
            ExtendedSSLSession session = (ExtendedSSLSession) ((SSLSocket) s).getSession();
            sni = session.getRequestedServerNames().isEmpty() ? ""
                    : ((SNIHostName) session.getRequestedServerNames().get(0)).getAsciiName();
        }
        DataInputStream in = new DataInputStream(s.getInputStream());
        // The framing is a two-byte big-endian length followed by the packet; a prefix of 0x00
        // 0x2A, for example, gives a 42-byte packet.
        byte[] packet = new byte[in.readUnsignedShort()];
        in.readFully(packet);
        packets.add(packet);
        reply.await();
        OutputStream out = s.getOutputStream();
        // The reply uses the same framing: bytes 0 and 11 are the length prefix for the 11-byte
        // reset.
        out.write(0);
        out.write(11);
        out.write(serverReset());
        out.flush();
        // Reads and drops everything until end of stream, so sessionClosed opens only when the
        // client closes its side.
        while (in.read() >= 0) {
        }
        sessionClosed.countDown();
    }

    private void proxySession(Socket s) throws Exception {
        String head = readHead(s.getInputStream());
        proxyHeads.add(head);
        // For a head starting "CONNECT localhost:1194 HTTP/1.1", target becomes localhost and
        // 1194; a second word without a colon throws and ends the session.
        String[] target = head.split(" ")[1].split(":");
        Socket up = keep(new Socket(target[0], Integer.parseInt(target[1])));
        // The 200 is sent only after the upstream connect succeeds; a refused upstream throws on
        // the line above, and the client gets no reply.
        s.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes("US-ASCII"));
        // Upstream-to-client copying runs on its own thread while this one copies
        // client-to-upstream; when the client side ends, up is closed, which also ends the other
        // pipe.
        thread(() -> pipe(up.getInputStream(), s.getOutputStream()));
        try {
            pipe(s.getInputStream(), up.getOutputStream());
        } finally {
            quiet(up);
        }
    }

    // a P_CONTROL_HARD_RESET_SERVER_V2 (opcode 8) with a session id
    private static byte[] serverReset() {
        return new byte[] { 0x40, 1, 2, 3, 4, 5, 6, 7, 8, 0, 0 };
    }

    private static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        // Reads one byte at a time so nothing past the blank line is consumed, leaving later bytes
        // in the stream for pipe; each byte becomes one char.
        while (!sb.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0)
            sb.append((char) b);
        return sb.toString();
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        int n;
        // Flushes after every read so no exchange is held back in a buffer.
        while ((n = in.read(buf)) >= 0) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    /**
     * Returns its argument so a socket can be registered inline where it is made.
     */
    private <T extends Closeable> T keep(T c) {
        synchronized (open) {
            open.add(c);
        }
        return c;
    }

    interface Job {
        void run() throws Exception;
    }

    /**
     * Daemon threads do not keep the JVM alive after the tests; any exception ends the thread
     * silently.
     */
    private static void thread(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                // the socket was closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void quiet(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    /**
     * SO_REUSEADDR keeps a connection lingering in TIME_WAIT from counting as busy, so true means
     * nothing is listening on the port.
     */
    static boolean portFree(int port) {
        try {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress("127.0.0.1", port));
            s.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
