/*
 * Each test builds a ConnectRig, writes a one-server list pointing at its loopback ports, fills
 * the form for the HTTP Payload network with the TCP box, and presses Connect under one failing
 * condition. The checks then wait through AppHost.waitFor for the screen to show the matching
 * error and for the VPN and injector services to be stopped or never started. tearDown closes the
 * rig, which finishes the client and frees its sockets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.service.InjectorService;
import renz.javacodez.vpn.service.OpenVPNService;

/**
 * What the user sees when a connect cannot go on: the form's own checks, no network, a refused
 * proxy and a proxy that never answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectErrorTest {
    /**
     * Rebuilt before every test, so each test gets new ports, empty queues and a new AppHost.
     */
    private ConnectRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new ConnectRig();
    }

    @After
    public void tearDown() {
        rig.close();
    }

    @Test
    public void emptyUsernameOrPasswordGetsItsErrorAndStartsNothing() throws Exception {
        // The profile extra is empty, so the profile carries only the base client lines.
        rig.writeServers(rig.proxy.getLocalPort(), "");
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "", "secret");
        client.findViewById(R.id.connect).performClick();
        assertEquals("Username empty!", ((EditText) client.findViewById(R.id.vpn_username)).getError().toString());
        ((EditText) client.findViewById(R.id.vpn_username)).setText("alice");
        ((EditText) client.findViewById(R.id.vpn_password)).setText("");
        client.findViewById(R.id.connect).performClick();
        assertEquals("Password empty!", ((EditText) client.findViewById(R.id.vpn_password)).getError().toString());
        // The started-service queue is empty and the injector's static flag stays false, so the
        // form checks stop the connect before any service is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertFalse(InjectorService.isRunning);
    }

    @Test
    public void withoutNetworkTheSnackbarSaysSoAndNoVpnStarts() throws Exception {
        rig.writeServers(rig.proxy.getLocalPort(), "");
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        // A null active network makes the app see no connectivity. The prepare result is set so
        // that, had the check passed, a VPN right request would have been recorded.
        shadowOf((ConnectivityManager) client.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowVpnService.setPrepareResult(new Intent(ConnectRig.PREPARE));
        client.findViewById(R.id.connect).performClick();
        assertTrue(rig.host.waitFor(() -> {
            TextView bar = (TextView) client.findViewById(R.id.snackbar_text);
            return bar != null && bar.isShown() && bar.getText().toString().startsWith("No Internet Connection");
        }, 5000));
        // vpnRequest drains the started-for-result queue, so null here means no PREPARE intent was
        // started at all.
        assertNull("no VPN right asked", ConnectRig.vpnRequest(shadowOf(client)));
    }

    @Test
    public void withoutTheSystemsVpnScreenADialogSaysSo() throws Exception {
        rig.writeServers(rig.proxy.getLocalPort(), "");
        OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        // With checkActivities(true), starting an intent that no activity resolves throws, which
        // is what makes the app show the missing-screen dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowVpnService.setPrepareResult(new Intent(ConnectRig.PREPARE));
        client.findViewById(R.id.connect).performClick();
        String title = client.getString(R.string.vpn_permission_dialog_missing_title);
        assertTrue(rig.host.waitFor(() -> rig.dialog() != null
                && title.equals(shadowOf(rig.dialog()).getTitle().toString()), 5000));
        // The bound VPN service never runs, because the connect ends at the dialog.
        assertFalse(((OpenVPNService) rig.host.service(OpenVPNService.class)).isRunning());
    }

    @Test
    public void refusedProxyShowsTheTransportError() throws Exception {
        // Binding an ephemeral port and closing it at once gives a port with no listener, so a
        // connect to it is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        rig.writeServers(closed.getLocalPort(), "");
        rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
        rig.connect(null);
        assertTrue(rig.host.waitFor(() -> rig.text(R.id.status).equals("Transport error via HTTP proxy 127.0.0.1:8989"), 10000));
        OpenVPNService vpn = (OpenVPNService) rig.host.service(OpenVPNService.class);
        assertTrue(rig.host.waitFor(() -> !vpn.isRunning(), 5000));
    }

    @Test
    public void proxyThatNeverAnswersTimesOutAndStopsTheTunnel() throws Exception {
        // connections wait in the backlog: accepted by the system, never answered
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        try {
            // connect-timeout 2 is appended to the profile so the engine gives up after about two
            // seconds, well inside the ten-second wait.
            rig.writeServers(silent.getLocalPort(), "connect-timeout 2\n");
            OpenVPNClient client = rig.fillForm("HTTP Payload", R.id.ovpn_TCPcheckbox, "alice", "secret");
            rig.connect(null);
            assertTrue(rig.host.waitFor(() -> rig.statusIs(R.string.connection_timeout), 10000));
            OpenVPNService vpn = (OpenVPNService) rig.host.service(OpenVPNService.class);
            // Both the VPN service and the injector must stop, and port 8989 must be free to bind
            // again afterwards.
            assertTrue(rig.host.waitFor(() -> !vpn.isRunning() && !InjectorService.isRunning, 5000));
            assertTrue(ConnectRig.portFree(8989));
            // The Connect button is visible again, so the screen is back in its idle state and
            // ready for a new attempt.
            assertEquals(View.VISIBLE, client.findViewById(R.id.connect).getVisibility());
        } finally {
            // Closed in finally so the backlog listener is freed even when an assertion fails.
            silent.close();
        }
    }
}
