package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.activities.SplashScreen;

/** Test helpers for the server list jobs: the stand-in update server, server files, dialogs. */
final class ServerListHelper {
    private static volatile UpdateServer active;
    private static URL jdkHttps;

    static {
        // Every https URL goes to the update server a test started; without one, to the JDK's own
        // handler. The factory can be set once per JVM.
        try {
            jdkHttps = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    return "https".equals(protocol) ? new Handler() : null;
                }
            });
        } catch (IOException | Error e) {
            throw new IllegalStateException("the https handler cannot be set", e);
        }
    }

    private static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            UpdateServer server = active;
            if (server == null)
                return new URL(jdkHttps, url.toExternalForm()).openConnection();
            return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.socket.getLocalPort(), "/")
                    .openConnection();
        }
    }

    /** A loopback HTTP server that answers every request with the status and body set last. */
    static final class UpdateServer implements Runnable, Executor {
        final ServerSocket socket;
        final AtomicInteger requests = new AtomicInteger();
        // update checks (AsyncTasks) run through execute() and are counted when done
        final AtomicInteger checksDone = new AtomicInteger();
        private volatile int status = 404;
        private volatile String body = "";

        UpdateServer() throws IOException {
            socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(this, "update-server");
            thread.setDaemon(true);
            thread.start();
            active = this;
        }

        void answer(int status, String body) {
            this.status = status;
            this.body = body;
        }

        @Override
        public void run() {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    InputStream in = s.getInputStream();
                    int last = 0, c;
                    // the request ends with an empty line
                    while ((c = in.read()) >= 0 && !(c == '\n' && last == '\n'))
                        if (c != '\r')
                            last = c;
                    requests.incrementAndGet();
                    byte[] bytes = body.getBytes("UTF-8");
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: "
                            + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    // closed
                }
            }
        }

        @Override
        public void execute(final Runnable task) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        checksDone.incrementAndGet();
                    }
                }
            }).start();
        }

        void close() throws IOException {
            active = null;
            socket.close();
        }
    }

    /** A server config with one network and one server per name (Category after the last space). */
    static String config(String version, String changeLog, String network, String... servers) throws Exception {
        JSONArray networks = new JSONArray().put(new JSONObject().put("Name", network).put("Info", network + " info")
                .put("Payload", "CONNECT [host_port] HTTP/1.1[crlf][crlf]"));
        JSONArray list = new JSONArray();
        for (String server : servers) {
            int cut = server.lastIndexOf(' ');
            list.put(new JSONObject().put("Name", server.substring(0, cut)).put("Category", server.substring(cut + 1))
                    .put("ServerIPHost", "vpn.example.org").put("OpenVPNTCPPort", "1194").put("OpenVPNUDPPort", "1195")
                    .put("OpenVPNSSLPort", "443").put("Squid", "").put("SquidPort", "")
                    .put("MyCert", BaseVpnActivity.encodeCert(profile("vpn.example.org"))));
        }
        return new JSONObject().put("Version", version).put("ChangedLog", changeLog)
                .put("NetworksPayload", networks).put("Servers", list).toString();
    }

    static String profile(String host) {
        return "client\ndev tun\nproto tcp\nremote " + host + " 1194\nauth-user-pass\n";
    }

    /** Writes a file under the folder the file chooser starts in. */
    static File external(String path, String text) throws IOException {
        return write(new File(Environment.getExternalStorageDirectory(), path), text);
    }

    /** Puts a server config in use before the app starts. */
    static void serverFileInUse(String text) throws IOException {
        write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Servers.js"), text);
    }

    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /** Taps the boom menu and chooses the item at that index. */
    static void boomItem(OpenVPNClient client, int index) {
        client.findViewById(net.bdnet.vpn.solution.R.id.bmb).performClick();
        shadowOf(latestDialog()).clickOnItem(index);
    }

    /** Taps the entry of that label in the file chooser on screen. */
    static void choose(String label) {
        ListView list = find(latestDialog().getWindow().getDecorView());
        assertNotNull("file chooser list", list);
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(label + " not in the file chooser");
    }

    /** The text shown in the dialog on screen (the file chooser's folder line ...). */
    static boolean shows(String text) {
        return find(latestDialog().getWindow().getDecorView(), text) != null;
    }

    private static ListView find(View view) {
        return (ListView) find(view, null);
    }

    // a ListView, or with a text the TextView showing it
    private static View find(View view, String text) {
        if (text == null ? view instanceof ListView
                : view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The next start of the app, after those the app asked for so far (permission screens ...). */
    static OpenVPNClient relaunch(AppHost host) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return host.launch();
    }

    /** The app asked to be started again (Client's restartApp): the launcher, through AlarmManager. */
    static void assertRestartRequested() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("restart alarm", alarm);
        assertEquals(SplashScreen.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isActivity());
    }
}
