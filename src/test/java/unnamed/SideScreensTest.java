/*
 * Tests the screens and controls around the main client: the log screen built from the VPN
 * service's log, the about screen, the server status button that opens a custom tab, the exit
 * item, the back key, and the stats box that expands on touch. Each test launches the client
 * through AppHost. It clicks a button found by its label or a menu item, and takes the intent the
 * click started with next, which fails unless it targets the expected screen. Where needed, it
 * passes that intent to host.start to create the screen and inspect its views. The log test first
 * runs a real connect attempt that is meant to fail, so the service has log entries to show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.customtabs.CustomTabsIntent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renz.javacodez.vpn.activities.LogActivity;
import renz.javacodez.vpn.activities.OpenVPNAbout;
import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.service.OpenVPNService;

/**
 * The screens the main screen opens (log, about, server status page), its options menu, the back
 * key and the stats box.
 */
@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    /**
     * The Robolectric application, used to start the service and to read package and string data.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void logScreenListsTheServiceLogNewestLast() throws Exception {
        OpenVPNClient client = host.launch();
        // the VPN service logs a connection attempt that fails (no proxy on that port)
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Binding to port 0 and then closing the socket leaves a free loopback port that nothing
        // listens on.
        closed.close();
        // The profile sends the connection through the dead port as its http-proxy, so the attempt
        // fails and the service logs it from start to stop.
        app.startService(new Intent(app, OpenVPNService.class).setAction(OpenVPNService.ACTION_CONNECT)
                .putExtra(OpenVPNService.EXTRA_PROFILE_NAME, "Log test")
                .putExtra(OpenVPNService.EXTRA_PROFILE_TEXT, "client\nremote vpn.example 1194\nhttp-proxy "
                        + closed.getInetAddress().getHostAddress() + " " + closed.getLocalPort() + "\n"));
        // Polls for up to 10 s until the service no longer reports running. The log is read only
        // after that, so it holds the whole attempt.
        assertTrue(host.waitFor(() -> !((OpenVPNService) host.service(OpenVPNService.class)).isRunning(), 10000));
        ArrayList<LogEntry> log = OpenVPNService.getLog();

        // The log button is found by its label text, not by id.
        DialogsTest.byText(client.getWindow().getDecorView(), client.getString(R.string.btn_log)).performClick();
        // next checks that the click targeted LogActivity, and host.start then creates that screen
        // from the intent.
        Activity screen = host.start(next(client, LogActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.log_list);
        ListAdapter adapter = list.getAdapter();
        assertTrue(log.size() >= 2);
        // One row per log entry, in the same order. Each row shows the entry's HTML message as
        // plain text.
        assertEquals(log.size(), adapter.getCount());
        for (int i = 0; i < log.size(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.log_item);
            assertEquals(Html.fromHtml(log.get(i).message).toString(), row.getText().toString());
        }
        // newest last: the attempt's first line comes before its last, which ends the list
        int first = -1;
        // The loop has no break, so it keeps the index of the last matching line. Any index before
        // the final entry passes.
        for (int i = 0; i < log.size(); i++)
            if (log.get(i).message.contains("Connecting profile Log test"))
                first = i;
        assertTrue(first >= 0 && first < log.size() - 1);
        assertTrue(log.get(log.size() - 1).message.contains("Engine stopped"));

        // The show_log menu item opens the same screen; next checks the intent.
        shadowOf(client).clickMenuItem(R.id.show_log);
        next(client, LogActivity.class);
    }

    @Test
    public void aboutScreenShowsAppNameAndVersion() throws Exception {
        OpenVPNClient client = host.launch();
        shadowOf(client).clickMenuItem(R.id.about_menu);
        Activity about = host.start(next(client, OpenVPNAbout.class));
        String text = ((TextView) about.findViewById(R.id.about_text)).getText().toString();
        // The version comes from the package manager. The check below also fails if the version
        // name is empty.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(text, text.contains(app.getString(R.string.app_name)));
        assertTrue(text, version.length() > 0 && text.contains(version));
    }

    @Test
    public void serverStatusOpensACustomTabInChromeWhenInstalled() {
        OpenVPNClient client = host.launch();
        // The status button is found by its label.
        View button = DialogsTest.byText(client.getWindow().getDecorView(), client.getString(R.string.server_status));
        button.performClick();
        Intent tab = shadowOf(client).getNextStartedActivity();
        // With no browser package installed, the intent names no package, but it still carries the
        // custom tab session extra and the toolbar color from R.color.
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("http://status-page.example/stat", tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals(client.getResources().getColor(R.color.lodixyruss_color),
                tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        assertNull(tab.getPackage());

        // Once a package with that name is installed in the shadow package manager, the next click
        // pins the tab intent to it and keeps the same address.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        button.performClick();
        tab = shadowOf(client).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("http://status-page.example/stat", tab.getDataString());
    }

    @Test
    public void exitFinishesAndBackGoesHome() {
        OpenVPNClient client = host.launch();
        // The exit item finishes the activity.
        shadowOf(client).clickMenuItem(R.id.exit_partial);
        assertTrue(client.isFinishing());

        // A second client is started, because the first is already finishing.
        client = (OpenVPNClient) host.start(new Intent(app, OpenVPNClient.class));
        // Back starts the home screen through a MAIN intent with the HOME category.
        client.onBackPressed();
        Intent home = shadowOf(client).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void touchOnStatsBoxTogglesDetailsAndIsRemembered() {
        OpenVPNClient client = host.launch();
        View more = client.findViewById(R.id.stats_expansion_group);
        // The details start collapsed at launch. One touch expands them and sets the label to
        // touch_less.
        assertEquals(View.GONE, more.getVisibility());
        touch(client.findViewById(R.id.conn_details_boxed));
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(client.getString(R.string.touch_less),
                ((TextView) client.findViewById(R.id.details_more_less)).getText().toString());

        // a new screen keeps the choice: its first touch collapses (a default would expand)
        client = (OpenVPNClient) host.start(new Intent(app, OpenVPNClient.class));
        // A new screen whose first touch collapses the details proves the expanded state was kept.
        touch(client.findViewById(R.id.conn_details_boxed));
        assertEquals(View.GONE, client.findViewById(R.id.stats_expansion_group).getVisibility());
        assertEquals(client.getString(R.string.touch_more),
                ((TextView) client.findViewById(R.id.details_more_less)).getText().toString());
    }

    /**
     * Sends a down and then an up at (1, 1) with the same timestamp, so the stats box sees one
     * complete touch.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Takes the next started intent and fails unless its component is the given screen's class.
     * The intent is returned so the caller can start it.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
