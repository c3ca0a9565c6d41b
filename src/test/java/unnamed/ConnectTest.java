/*
 * Runs the main screen end to end on Robolectric. Each test fills the form through a ConnectRig,
 * answers the key chooser through rig.connect, and waits until the status text reads connected. It
 * then checks what the rig's servers recorded (proxy request heads, received packets, the SNI) and
 * what the screen shows. setUp writes a server list that points at the rig's proxy port before any
 * form is filled. tearDown closes the rig, so nothing it opened is carried into the next test.
 * Some tests reach into the running engine and feed it events directly.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;

import net.bdnet.vpn.solution.R;
import net.openvpn.openvpn.ClientAPI_Event;
import net.openvpn.openvpn.ClientAPI_OpenVPNClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.service.InjectorService;
import renz.javacodez.vpn.service.OpenVPNService;

/**
 * Connect and disconnect from the form, for each tunnel the injector offers: Connect starts the
 * injector, the connectivity check sees its proxy and asks the VPN service to connect; the engine's
 * transport runs through the injector to the stand-in VPN server. TLS is the JDK's (as on hosts
 * without Conscrypt), whose server reports the SNI it received.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConnectTest {
    /**
     * Made new for each test. It holds the host, the servers and the queues and latches that the
     * assertions read: proxyHeads, packets, sessionClosed, reply and sni.
     */
    private ConnectRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new ConnectRig();
        // Written before fillForm, so the server every test picks routes through the rig's proxy
        // port.
        rig.writeServers(rig.proxy.getLocalPort(), "");
    }

    @After
    public void tearDown() {
        // Runs after every test whether it passed or failed, so the next rig starts from nothing.
        rig.close();
    }

    @Test
    public void tcpThroughProxyWithPayloadConnectsShowsLiveStatsAndDisconnects() throws Exception {
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.connect(null);
        // waitFor takes a condition and a timeout in milliseconds and returns whether the
        // condition came true. Connecting involves the injector, the connectivity check and the
        // engine, so the wait is long.
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        // The server's TCP port changes from run to run, so the expected CONNECT text is built
        // from it. For example, port 40000 gives "CONNECT localhost:40000 HTTP/1.1", a Host line
        // with the same value, and a blank line.
        int port = rig.tcp.getLocalPort();
        // the network's payload, placeholders filled, reached the server's HTTP proxy
        assertEquals("CONNECT localhost:" + port + " HTTP/1.1\r\nHost: localhost:" + port + "\r\n\r\n",
                rig.proxyHeads.poll());
        // Waits up to five seconds for the first packet the server received and checks only its
        // first byte.
        assertEquals(0x38, rig.packets.poll(5, SECONDS)[0]);
        assertEquals("localhost", rig.text(R.id.server_host));
        // The IP field shows a resolved address, so it is compared with what localhost resolves to
        // on this machine rather than with a fixed literal.
        assertEquals(InetAddress.getByName("localhost").getHostAddress(), rig.text(R.id.server_ip));
        assertEquals("alice", rig.text(R.id.user));
        assertEquals(View.VISIBLE, client.findViewById(R.id.disconnect).getVisibility());
        // the server's answer (2 + 11 bytes) and the time connected show up through the
        // one-second refresh alone
        int bytesIn = Integer.parseInt(rig.text(R.id.bytes_in));
        // Releases the server's answer. The baseline above was read first, so the later count must
        // be exactly the baseline plus 13: 120 before means 133 after.
        rig.reply.countDown();
        // secondPassed moves the main looper a second on at every poll and always returns true.
        // The clock therefore keeps advancing until the refresh has run and the duration reads
        // from one to nine seconds.
        assertTrue(rig.host.waitFor(() -> secondPassed() && rig.text(R.id.bytes_in).equals("" + (bytesIn + 13))
                && rig.text(R.id.duration).matches("0:00:0[1-9]"), 5000));

        client.findViewById(R.id.disconnect).performClick();
        // Looked up after the click. The wait then needs both the engine stopped and the status
        // text changed.
        OpenVPNService vpn = (OpenVPNService) rig.host.service(OpenVPNService.class);
        assertTrue(rig.host.waitFor(() -> !vpn.isRunning() && rig.statusIs(R.string.disconnected), 5000));
        assertFalse(InjectorService.isRunning);
        assertNull(rig.host.service(InjectorService.class));
        // The VPN service must have stopped itself and not been stopped from outside.
        assertTrue(shadowOf(vpn).isStoppedBySelf());
        // 8989 is the local port the engine reaches the injector on (DialogsTest connects to it),
        // so it must be free to bind again after a disconnect.
        assertTrue("port 8989 freed", ConnectRig.portFree(8989));
        // The latch counts down when the server sees the engine's transport close.
        assertTrue("engine closed its transport", rig.sessionClosed.await(5, SECONDS));
        assertEquals(View.VISIBLE, client.findViewById(R.id.connect).getVisibility());
    }

    @Test
    public void sslSendsTheNetworksSniHostAndConnects() throws Exception {
        rig.fillForm("SSL SNI", R.id.ovpn_SSLcheckbox, "alice", "secret");
        // Released before connecting because this test does not compare byte counts, so the server
        // may answer at once.
        rig.reply.countDown();
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        assertEquals(0x38, rig.packets.poll(5, SECONDS)[0]);
        // Holds the server name the TLS server received. It must be the network's SNI host, not
        // the host being connected to.
        assertEquals(ConnectRig.SNI_HOST, rig.sni);
        // With SSL, no HTTP request head reaches the proxy.
        assertTrue(rig.proxyHeads.isEmpty());
    }

    @Test
    public void directWithAKeyFromTheKeyStoreConnectsAndShowsOnReopening() throws Exception {
        OpenVPNClient first = rig.fillForm("Direct", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.reply.countDown();
        // The argument is what the key chooser returns: an alias here, null or ConnectRig.CANCEL
        // in other tests.
        rig.connect("loop-key");
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        assertEquals(0x38, rig.packets.poll(5, SECONDS)[0]);
        assertTrue(rig.proxyHeads.isEmpty());
        // Nothing recorded an SNI on the direct path.
        assertNull(rig.sni);
        // Back, then the app again: the new screen shows the running connection and leaves it be
        first.onBackPressed();
        // Each call removes one queued intent, so the empty loop drains them all, including the
        // home screen that Back started.
        while (shadowOf(first).getNextStartedActivity() != null) {
            // the home screen that Back opens is not the app's
        }
        // Assigned to rig.client so that the rig's checks read the new screen.
        rig.client = rig.host.launch();
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected) && rig.text(R.id.server_host).equals("localhost"), 5000));
        // This wait is expected to time out. If the first session closed or a new packet arrived
        // within 1.5 seconds, the reopened screen would have reconnected.
        assertFalse("no second session", rig.host.waitFor(() -> rig.sessionClosed.getCount() == 0 || !rig.packets.isEmpty(), 1500));
        rig.client.findViewById(R.id.disconnect).performClick();
        // One press on the new screen must both close the session and stop the injector.
        assertTrue(rig.host.waitFor(() -> rig.sessionClosed.getCount() == 0 && !InjectorService.isRunning, 5000));
    }

    @Test
    public void udpCarriesEachFrameAsOneDatagram() throws Exception {
        rig.fillForm("HTTP Payload", R.id.ovpn_UDPcheckbox, "alice", "secret");
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        // Each datagram is one frame, so a length of 9 shows that the frame was neither split nor
        // merged on the way.
        byte[] datagram = rig.packets.poll(5, SECONDS);
        assertEquals(9, datagram.length);
        assertEquals(0x38, datagram[0]);
        // the 11-byte answer comes back to the engine framed: 2 + 11 bytes
        int bytesIn = Integer.parseInt(rig.text(R.id.bytes_in));
        rig.reply.countDown();
        // Plus 13, as in the TCP test: 2 bytes of framing and the 11-byte answer.
        assertTrue(rig.host.waitFor(() -> secondPassed() && rig.text(R.id.bytes_in).equals("" + (bytesIn + 13)), 5000));
        assertTrue(rig.proxyHeads.isEmpty());
    }

    @Test
    public void everyPressOfConnectLeadsToAConnectRequest() throws Exception {
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.reply.countDown();
        // without a network the press ends at the snackbar; with it back, the next press goes on
        ConnectivityManager cm = (ConnectivityManager) client.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline press.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the connectivity check fails, and the press must end at the
        // snackbar.
        shadowOf(cm).setActiveNetworkInfo(null);
        client.findViewById(R.id.connect).performClick();
        assertTrue(rig.host.waitFor(() -> {
            // The snackbar's text view exists only once the snackbar has been added, so null
            // counts as not shown yet.
            TextView bar = (TextView) client.findViewById(R.id.snackbar_text);
            return bar != null && bar.isShown();
        }, 5000));
        shadowOf(cm).setActiveNetworkInfo(network);
        // the key chooser cancelled: nothing starts, and the next press asks again
        rig.connect(ConnectRig.CANCEL);
        OpenVPNService vpn = (OpenVPNService) rig.host.service(OpenVPNService.class);
        // The service object exists, but it must not be running.
        assertFalse(vpn.isRunning());
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        assertEquals(0x38, rig.packets.poll(5, SECONDS)[0]);
        // Disconnect, then Connect at once: a new session
        client.findViewById(R.id.disconnect).performClick();
        // Pressed at once, without waiting for the disconnect to finish. The wait below needs a
        // newly received packet, so a real second session must reach the server.
        client.findViewById(R.id.connect).performClick();
        assertTrue(rig.host.waitFor(() -> !rig.packets.isEmpty() && rig.statusIs(R.string.connected), 10000));
    }

    @Test
    public void directWithUdpTickedSendsDatagrams() throws Exception {
        rig.fillForm("Direct", R.id.ovpn_UDPcheckbox, "alice", "secret");
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        // The same single-frame datagram as in the UDP test over the proxy.
        assertEquals(9, rig.packets.poll(5, SECONDS).length);
    }

    @Test
    public void customPayloadGoesToTheServersTcpPort() throws Exception {
        // The username is empty, so the first press is turned away after the UDP box is ticked.
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_UDPcheckbox, "", "secret");
        // a press with UDP ticked, stopped by the empty username, leaves the UDP port set
        client.findViewById(R.id.connect).performClick();
        ((EditText) client.findViewById(R.id.vpn_username)).setText("alice");
        // Ticking the custom-payload box opens the payload dialog, which the next lines fill and
        // save.
        client.findViewById(R.id.custom_payload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_payload_input)).setText(ConnectRig.PAYLOAD);
        dialog.findViewById(R.id.custom_btn_save).performClick();
        rig.reply.countDown();
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        int port = rig.tcp.getLocalPort();
        // Even with UDP ticked, the custom payload names the server's TCP port.
        assertEquals("CONNECT localhost:" + port + " HTTP/1.1\r\nHost: localhost:" + port + "\r\n\r\n",
                rig.proxyHeads.poll());
    }

    @Test
    public void engineWarningsAndUrlsReachTheScreen() throws Exception {
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.reply.countDown();
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        // Read from the service's private field so the test can feed the running engine events as
        // the engine itself would report them.
        Field running = OpenVPNService.class.getDeclaredField("engine");
        running.setAccessible(true);
        ClientAPI_OpenVPNClient engine = (ClientAPI_OpenVPNClient) running.get(rig.host.service(OpenVPNService.class));

        // A WARN event must open a warning dialog with the message and must leave the status at
        // connected.
        engine.event(new ClientAPI_Event("WARN", "certificate expires soon", false));
        assertTrue(rig.host.waitFor(() -> rig.dialog() != null
                && "certificate expires soon".equals(shadowOf(rig.dialog()).getMessage().toString()), 5000));
        assertEquals(client.getString(R.string.warning_title), shadowOf(rig.dialog()).getTitle().toString());
        assertTrue(rig.statusIs(R.string.connected));

        String url = "https://portal.example/login";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browsable handler for this URL so the app's VIEW intent can be resolved.
        shadowOf(client.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), browser);
        // Drains the intents started so far, so the next one taken is the browser request.
        while (shadowOf(client).getNextStartedActivity() != null) {
            // earlier requests are not the browser
        }
        // The "OPEN_URL:" prefix must be removed: the started intent's data has to equal the bare
        // URL.
        engine.event(new ClientAPI_Event("INFO", "OPEN_URL:" + url, false));
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it took from the queue.
        assertTrue(rig.host.waitFor(() -> (opened[0] = shadowOf(client).getNextStartedActivity()) != null, 5000));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals(url, opened[0].getDataString());

        // a transport error that names no proxy is shown whole
        engine.event(new ClientAPI_Event("TRANSPORT_ERROR", "connection reset by peer", true));
        // The status shows "Transport error : " followed by the engine's message unchanged.
        assertTrue(rig.host.waitFor(() -> rig.text(R.id.status).equals("Transport error : connection reset by peer"), 5000));
    }

    @Test
    public void aServerWithImportedCredentialsConnectsWhenAPasswordIsTyped() throws Exception {
        // The list setUp wrote. Its first server gets an ImportedPayload array holding one user
        // and password pair.
        File list = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Servers.js");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(list.toPath()), "UTF-8"));
        config.getJSONArray("Servers").getJSONObject(0).put("ImportedPayload",
                new JSONArray().put(new JSONObject().put("user", "bob").put("pass", "hunter2")));
        // Rewritten before the form is filled, so the connection reads the changed list.
        Files.write(list.toPath(), config.toString().getBytes("UTF-8"));
        rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connected), 10000));
        // the imported pair is the one sent
        assertEquals("bob", rig.text(R.id.user));
    }

    // the main looper's clock moves a second on (the stats refresh waits for it)
    private static boolean secondPassed() {
        // idleFor runs every main-looper task due within the next second. The constant true lets
        // the call sit inside the && chains of waitFor conditions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }
}
