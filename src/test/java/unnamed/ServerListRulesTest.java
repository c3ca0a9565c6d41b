/*
 * Tests the edge and failure branches of the server list jobs on the main screen. These cover
 * adding a server while the tunnel runs, cancelling the add dialog, declining or failing an online
 * update, the check run at launch, a denied storage permission, an unreadable server file and SSL
 * on the direct network. Each test launches the client through its own AppHost and drives views
 * and dialogs with performClick. It then drains the main looper with host.pump, or polls with
 * host.waitFor, before asserting on toasts, dialog titles, the version label and the saved files.
 * The network update checks reach the UpdateServer set up in setUp, so each test sets its canned
 * answer before starting a check. InjectorService.isRunning is a static flag that some tests set,
 * so tearDown resets it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerListHelper.boomItem;
import static unnamed.ServerListHelper.choose;
import static unnamed.ServerListHelper.config;
import static unnamed.ServerListHelper.external;
import static unnamed.ServerListHelper.latestDialog;
import static unnamed.ServerListHelper.serverFileInUse;
import static unnamed.ServerListHelper.title;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.service.InjectorService;

/** The rules, branches and error paths the server list jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ServerListRulesTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a fresh host and
     * tearDown closes it.
     */
    private final AppHost host = new AppHost();
    /**
     * Created anew in setUp. It answers the update requests and counts the requests and the checks
     * that finish.
     */
    private ServerListHelper.UpdateServer updates;

    @Before
    public void setUp() throws Exception {
        updates = new ServerListHelper.UpdateServer();
        // Hands every AsyncTask the app starts to the UpdateServer as its executor, so the update
        // checks see the answer the test set and move its counters.
        ShadowPausedAsyncTask.overrideExecutor(updates);
    }

    @After
    public void tearDown() throws Exception {
        updates.close();
        host.close();
        // A test that leaves the flag true would make add server refuse to open its dialog in the
        // next test.
        InjectorService.isRunning = false;
    }

    /**
     * Reads the list version the main screen shows: "1.0.0" for the list the app ships with, or
     * the version of the list in use.
     */
    private static String version(OpenVPNClient client) {
        return ((TextView) client.findViewById(R.id.config_version)).getText().toString();
    }

    /**
     * A restart shows up as a scheduled alarm. Any pending alarm counts, so a false result means
     * nothing at all was scheduled.
     */
    private static boolean restartRequested(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm() != null;
    }

    /**
     * Index 1 of the boom menu opens the update dialog. The source radio is clicked before OK, and
     * latestDialog is read again each time.
     */
    private void chooseUpdate(OpenVPNClient client, int source) {
        boomItem(client, 1);
        latestDialog().findViewById(source).performClick();
        latestDialog().findViewById(R.id.ok_update).performClick();
    }

    @Test
    public void addServerWhileTheTunnelRunsOnlySaysSo() {
        OpenVPNClient client = host.launch();
        // The newest dialog is kept before the click, so the identity check below proves the click
        // opened no new one.
        AlertDialog before = latestDialog();
        // Acts as if a connection were up.
        InjectorService.isRunning = true;
        client.findViewById(R.id.add_server).performClick();
        host.pump();
        assertEquals("Stop! Demo Tunnel is still running in service", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog() == before);
    }

    @Test
    public void cancelKeepsTheListAndTheCategoryIsRemembered() throws Exception {
        OpenVPNClient client = host.launch();
        client.findViewById(R.id.add_server).performClick();
        host.pump();
        AlertDialog dialog = latestDialog();
        // The category is saved when it is clicked, not on save, so it survives the cancel below.
        dialog.findViewById(R.id.button_private).performClick();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.pump();
        assertFalse(dialog.isShowing());
        // Cancel writes no Servers.js to the files dir and schedules no restart alarm.
        assertFalse(new File(client.getFilesDir(), "Servers.js").exists());
        assertFalse(restartRequested(client));

        // Reopening the dialog shows the remembered PRIVATE choice and leaves VIP unchecked.
        client.findViewById(R.id.add_server).performClick();
        host.pump();
        assertTrue(((RadioButton) latestDialog().findViewById(R.id.button_private)).isChecked());
        assertFalse(((RadioButton) latestDialog().findViewById(R.id.button_vip)).isChecked());
    }

    @Test
    public void notNowKeepsTheList() throws Exception {
        OpenVPNClient client = host.launch();
        // Version 1.1.0 is newer than the shipped 1.0.0, so the check offers an update.
        updates.answer(200, config("1.1.0", "Oslo added", "Night Owl", "Oslo 2 PRIVATE"));
        chooseUpdate(client, R.id.online);
        assertTrue(host.waitFor(() -> "Update Available".equals(title(latestDialog())), 5000));
        AlertDialog offer = latestDialog();
        // Declining leaves the shipped list in place: version 1.0.0 and its 3 profiles.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.pump();
        assertFalse(offer.isShowing());
        assertEquals("1.0.0", version(client));
        assertEquals(3, client.getProfiles().size());
    }

    @Test
    public void sameVersionOnlineShowsNoUpdate() throws Exception {
        OpenVPNClient client = host.launch();
        // The answer has the same version, 1.0.0, so nothing is newer and the dialog quotes the
        // current version.
        updates.answer(200, config("1.0.0", "Same", "Night Owl", "Oslo 2 PRIVATE"));
        chooseUpdate(client, R.id.online);
        assertTrue(host.waitFor(() -> "No Update".equals(title(latestDialog())), 5000));
        assertEquals("Sorry there's no Update Available.\nYour current Server Version is 1.0.0",
                String.valueOf(shadowOf(latestDialog()).getMessage()));
    }

    @Test
    public void badAnswerOnlineShowsItsError() throws Exception {
        OpenVPNClient client = host.launch();
        // A status 200 with a truncated JSON body. Parsing fails, and the parser's message, which
        // names the character where it stopped, is shown in a toast.
        updates.answer(200, "{\"Version\": \"2.0.0\", ");
        chooseUpdate(client, R.id.online);
        // Two checks finish: the one run at launch and the one chosen here. Waiting for both makes
        // sure the toast comes from the second.
        assertTrue(host.waitFor(() -> updates.checksDone.get() == 2, 5000));
        host.pump();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("character"));
        assertEquals("1.0.0", version(client));
    }

    @Test
    public void startCheckOffersANewerList() throws Exception {
        // The answer is set before launch so that the check run at start sees it.
        updates.answer(200, config("1.1.0", "Oslo added", "Night Owl", "Oslo 2 PRIVATE"));
        host.launch();
        assertTrue(host.waitFor(() -> "Update Available".equals(title(latestDialog())), 5000));
    }

    @Test
    public void startCheckSaysNothingWhenUpToDate() throws Exception {
        updates.answer(200, config("1.0.0", "Same", "Night Owl", "Oslo 2 PRIVATE"));
        host.launch();
        // One finished check, one request and no dialog: a start check that finds the list up to
        // date stays silent.
        assertTrue(host.waitFor(() -> updates.checksDone.get() == 1, 5000));
        host.pump();
        assertEquals(1, updates.requests.get());
        assertNull(latestDialog());
    }

    @Test
    public void startCheckSaysNothingWhenTheServerFails() throws Exception {
        // A 500 with an empty body.
        updates.answer(500, "");
        host.launch();
        assertTrue(host.waitFor(() -> updates.checksDone.get() == 1, 5000));
        host.pump();
        // A failed start check shows neither a dialog nor a toast.
        assertNull(latestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aNewerShippedListIsOfferedAtStart() throws Exception {
        // Puts a 0.9.0 list in use, older than the shipped 1.0.0. Accepting the offer restores
        // 1.0.0, which brings 3 networks and 3 profiles.
        serverFileInUse(config("0.9.0", "Old", "Night Owl", "Oslo 2 PRIVATE"));
        OpenVPNClient client = host.launch();
        assertEquals("0.9.0", version(client));
        assertTrue(host.waitFor(() -> "Update Available".equals(title(latestDialog())), 5000));
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump();
        assertEquals("1.0.0", version(client));
        assertEquals(3, ((Spinner) client.findViewById(R.id.network_list)).getCount());
        assertEquals(3, client.getProfiles().size());
    }

    @Test
    public void offlineWithoutThePermissionSaysWhy() {
        OpenVPNClient client = host.launch();
        AlertDialog before;
        // Without the storage permission, the offline choice asks for it with request code 99. The
        // test answers both permissions with denied.
        chooseUpdate(client, R.id.offline);
        before = latestDialog();
        ShadowActivity.PermissionsRequest request = shadowOf(client).getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        client.onRequestPermissionsResult(99, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
        assertEquals("You need to Grant the permission to use Offline update", ShadowToast.getTextOfLatestToast());
        // A denial shows a toast with the reason and opens no further dialog.
        assertTrue(latestDialog() == before);
    }

    @Test
    public void aServerFileWithBadJsonShowsItsError() throws Exception {
        // Writes a truncated server file to external storage. The permissions are granted before
        // the offline choice, so it goes straight to the file chooser.
        external("bad.js", "{\"Version\": \"2.0.0\", \"Servers\": [");
        OpenVPNClient client = host.launch();
        shadowOf(client.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chooseUpdate(client, R.id.offline);
        // Picking the file imports it at once. The parse error comes back in a toast prefixed with
        // "Server Error: ".
        choose("bad.js");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("Server Error: ") && toast.contains("character"));
    }

    @Test
    public void sslOnTheDirectNetworkFallsBackToTcp() throws Exception {
        OpenVPNClient client = host.launch();
        CheckBox ssl = (CheckBox) client.findViewById(R.id.ovpn_SSLcheckbox);
        CheckBox tcp = (CheckBox) client.findViewById(R.id.ovpn_TCPcheckbox);
        // On the network selected at launch, checking SSL is undone at once: SSL stays off, TCP is
        // turned on and a toast explains why.
        ssl.performClick();
        assertFalse(ssl.isChecked());
        assertTrue(tcp.isChecked());
        assertEquals("Direct connection only works in tcp or udp tunnel", ShadowToast.getTextOfLatestToast());
    }
}
