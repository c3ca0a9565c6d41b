/*
 * Tests the main screen's dialogs without a VPN session. A proxy thread on loopback records the
 * request heads the injector sends and answers 200. An HttpServer acts as the account server, and
 * the tests change its status and body between taps. Both are put in place by changing what the
 * app reads: the Servers.js in the files directory and DurationFetcher.serverUrl. tearDown
 * restores the URL and stops whatever was started. Helpers read dialog text, read an HTTP head
 * byte by byte and search the view tree for a label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.bdnet.vpn.solution.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.service.InjectorService;

/**
 * The main screen's dialogs: custom payload (and the payload the injector then sends), custom SNI,
 * and the account time dialog against a stand-in account server.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * Written by the proxy thread and read by the test thread, so every access holds its lock.
     */
    private final List<String> heads = new ArrayList<String>();
    /**
     * Stays null unless startProxy ran, which tearDown checks.
     */
    private ServerSocket proxy;
    private HttpServer accounts;
    /**
     * Captured when the test object is built, before any test changes it, so tearDown can put it
     * back.
     */
    private final String accountServer = DurationFetcher.serverUrl;

    @After
    public void tearDown() throws Exception {
        host.close();
        DurationFetcher.serverUrl = accountServer;
        if (proxy != null)
            proxy.close();
        if (accounts != null)
            accounts.stop(0);
    }

    @Test
    public void savedCustomPayloadIsWhatTheInjectorSendsToTheProxy() throws Exception {
        startProxy();
        OpenVPNClient client = host.launch();
        CheckBox box = (CheckBox) client.findViewById(R.id.custom_payload);
        box.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText field = (EditText) dialog.findViewById(R.id.custom_payload_input);

        // An empty payload must be refused: the field shows an error and the dialog stays open.
        field.setText("");
        dialog.findViewById(R.id.custom_btn_save).performClick();
        assertNotNull(field.getError());
        assertTrue(dialog.isShowing());

        // The advance button fills in a template, which must contain the [host_port] placeholder.
        dialog.findViewById(R.id.custom_btn_advance).performClick();
        assertTrue(field.getText().toString().contains("[host_port]"));

        // Uses three placeholders: [host], [host_port] and [crlf].
        String payload = "GET http://[host]/ HTTP/1.1[crlf]X-Online-Host: [host_port][crlf][crlf]";
        field.setText(payload);
        dialog.findViewById(R.id.custom_btn_save).performClick();
        // Runs pending main-looper work so the dialog's dismissal takes effect before the checks.
        host.pump();
        assertFalse(dialog.isShowing());
        assertTrue(box.isChecked());
        // The settings keep the payload as typed, placeholders included. They are filled in only
        // when a request is sent.
        assertEquals(payload, VpnSettings.getInstance(client).getPayload());

        ((EditText) client.findViewById(R.id.vpn_username)).setText("user");
        ((EditText) client.findViewById(R.id.vpn_password)).setText("pass");
        client.findViewById(R.id.connect).performClick();
        // Connect must start the injector; the local port 8989 used next belongs to it.
        assertTrue(host.waitFor(() -> InjectorService.isRunning, 5000));

        // what the engine does: CONNECT through the app's local proxy
        Socket engine = new Socket("127.0.0.1", 8989);
        // The CONNECT an engine would send. Before answering, the injector must send the saved
        // payload to the proxy.
        engine.getOutputStream().write("CONNECT vpn.example:1194 HTTP/1.1\r\n\r\n".getBytes("US-ASCII"));
        String answer = readHead(engine.getInputStream());
        engine.close();
        assertTrue(answer, answer.startsWith("HTTP/1.1 200"));
        synchronized (heads) {
            // The placeholders are filled from the CONNECT target vpn.example:1194: [host] becomes
            // vpn.example, [host_port] becomes vpn.example:1194, and [crlf] becomes CRLF.
            assertTrue(heads.toString(), heads.contains(
                    "GET http://vpn.example/ HTTP/1.1\r\nX-Online-Host: vpn.example:1194\r\n\r\n"));
        }
    }

    @Test
    public void cancelOrDismissUntickCustomPayload() {
        OpenVPNClient client = host.launch();
        CheckBox box = (CheckBox) client.findViewById(R.id.custom_payload);
        box.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must close the dialog and untick the box, so no payload is left half set.
        dialog.findViewById(R.id.custom_btn_cancel).performClick();
        host.pump();
        assertFalse(dialog.isShowing());
        assertFalse(box.isChecked());

        box.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.cancel(); // back key or a touch outside
        host.pump();
        // Cancelling the dialog itself must untick the box just as the button does.
        assertFalse(box.isChecked());
    }

    @Test
    public void customSniShowsItsFieldAndIsRemembered() {
        OpenVPNClient client = host.launch();
        CheckBox sni = (CheckBox) client.findViewById(R.id.custom_sni);
        // The SNI field is hidden until the box is ticked.
        assertEquals(View.GONE, client.findViewById(R.id.sni_editText).getVisibility());
        sni.performClick();
        assertEquals(View.VISIBLE, client.findViewById(R.id.sni_editText).getVisibility());

        // A second start of the activity must bring back the saved choice: the box ticked and the
        // field shown.
        OpenVPNClient again = (OpenVPNClient) host.start(new Intent(app, OpenVPNClient.class));
        sni = (CheckBox) again.findViewById(R.id.custom_sni);
        assertTrue(sni.isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.sni_editText).getVisibility());
        sni.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.sni_editText).getVisibility());
        // After unticking, yet another start must find the box unticked, so unticking is saved as
        // well.
        again = (OpenVPNClient) host.start(new Intent(app, OpenVPNClient.class));
        assertFalse(((CheckBox) again.findViewById(R.id.custom_sni)).isChecked());
    }

    @Test
    public void accountTimeAsksTheServerRefreshesAndHides() throws Exception {
        // An array so the handler reads the status and body at each request. Changing an entry
        // changes the next answer.
        final String[] reply = {"200", "{\"premium\":\"12 days\",\"vip\":\"3 days\",\"private\":\"0 days\"}"};
        final List<String> bodies = startAccounts(reply);
        OpenVPNClient client = host.launch();
        Dialog dialog = openAccountTime(client, "alice", "secret");
        // Waits on one field as the sign that the answer arrived, then checks the other two.
        assertTrue(host.waitFor(() -> text(dialog, R.id.private_duration).equals("0 days"), 5000));
        assertEquals("12 days", text(dialog, R.id.premium_duration));
        assertEquals("3 days", text(dialog, R.id.vip_duration));
        // Username and password go as a form-encoded body.
        assertEquals("username=alice&password=secret", bodies.get(0));

        reply[1] = "{\"premium\":\"11 days\",\"vip\":\"2 days\",\"private\":\"1 day\"}";
        dialog.findViewById(R.id.refresh_duration).performClick();
        assertTrue(host.waitFor(() -> text(dialog, R.id.premium_duration).equals("11 days"), 5000));
        assertEquals("1 day", text(dialog, R.id.private_duration));
        // Refresh must send a second request rather than reuse the first answer.
        assertEquals(2, bodies.size());

        dialog.findViewById(R.id.hide_duration).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedAccountOrUnreachableServerShowsNoTimeAndTheMessage() throws Exception {
        final String[] reply = {"200", "{\"premium\":\"12 days\",\"vip\":\"3 days\",\"private\":\"0 days\"}"};
        startAccounts(reply);
        OpenVPNClient client = host.launch();
        Dialog dialog = openAccountTime(client, "bob", "wrong");
        assertTrue(host.waitFor(() -> text(dialog, R.id.premium_duration).equals("12 days"), 5000));

        // A 403 with an error field: the toast must show that text, and all three fields go back
        // to --/--.
        reply[0] = "403";
        reply[1] = "{\"error\":\"Account refused\"}";
        dialog.findViewById(R.id.refresh_duration).performClick();
        assertTrue(host.waitFor(() -> "Account refused".equals(ShadowToast.getTextOfLatestToast()), 5000));
        for (int id : new int[] {R.id.premium_duration, R.id.vip_duration, R.id.private_duration})
            assertEquals("--/--", text(dialog, id));

        // With the server stopped, the next refresh cannot connect.
        accounts.stop(0);
        accounts = null;
        // Taken before the tap so that a new toast is noticed even when its text matches the last
        // one.
        final int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.refresh_duration).performClick();
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000));
        // The connection failure's message must reach the user and contain "refused".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("refused"));
        assertEquals("--/--", text(dialog, R.id.premium_duration));
    }

    // A proxy on loopback that records each request head and answers 200; every server in the
    // app's server list names it as its Squid.
    private void startProxy() throws Exception {
        // Port 0 takes any free port, with a backlog of 5, on loopback only.
        proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // Read from the packaged assets, not from the files directory, so every test starts from
        // the shipped list.
        InputStream in = app.getAssets().open("Servers.js");
        JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        JSONArray servers = config.getJSONArray("Servers");
        // Each server's Squid and SquidPort are pointed at this proxy, whichever server the form
        // picks.
        for (int i = 0; i < servers.length(); i++)
            servers.getJSONObject(i).put("Squid", proxy.getInetAddress().getHostAddress())
                    .put("SquidPort", String.valueOf(proxy.getLocalPort()));
        FileOutputStream out = new FileOutputStream(new java.io.File(app.getFilesDir(), "Servers.js"));
        out.write(config.toString().getBytes("UTF-8"));
        out.close();
        // Loops: accept, read the head, record it, answer 200. It ends only when accept throws
        // after tearDown closes the socket.
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = proxy.accept();
                    String head = readHead(s.getInputStream());
                    synchronized (heads) {
                        heads.add(head);
                    }
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes("US-ASCII"));
                }
            } catch (Exception e) {
                // closed
            }
        });
        // A daemon, so a thread blocked in accept cannot keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    // The stand-in account server: answers reply[1] with status reply[0], records each body.
    private List<String> startAccounts(final String[] reply) throws Exception {
        final List<String> bodies = new ArrayList<String>();
        // Port 0 on loopback. The chosen port is read back below to build the URL.
        accounts = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        accounts.createContext("/duration", exchange -> {
            // The \A delimiter makes one next() call return the whole body.
            bodies.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = reply[1].getBytes("UTF-8");
            // The status comes from reply[0] and the length is the exact body size, so the client
            // reads the whole body.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        accounts.start();
        // Points the app's account requests at this server; tearDown restores the old URL.
        DurationFetcher.serverUrl = "http://" + accounts.getAddress().getAddress().getHostAddress()
                + ":" + accounts.getAddress().getPort() + "/duration";
        return bodies;
    }

    // Fills the profile form's username and password and taps "Account time".
    private Dialog openAccountTime(OpenVPNClient client, String user, String pass) {
        ((EditText) client.findViewById(R.id.username)).setText(user);
        ((EditText) client.findViewById(R.id.password)).setText(pass);
        // Found by its label. byText returns null when no view has that text, and the click would
        // then throw.
        byText(client.getWindow().getDecorView(), client.getString(R.string.account_time)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        // Every id used here belongs to a TextView in the account dialog.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String readHead(InputStream in) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Reads one byte at a time until the blank line that ends the head. It stops early at end
        // of stream and returns what it has. Bytes are cast to char, which fits ASCII heads.
        while (!sb.toString().endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0)
                break;
            sb.append((char) b);
        }
        return sb.toString();
    }

    static View byText(View view, String text) {
        // Depth first, so the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        // Null means nothing in this subtree has the text.
        return null;
    }
}
