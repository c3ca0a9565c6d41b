/*
 * Runs each server list job from the main screen the way a user would: adding a server with an
 * imported profile, taking a newer list online, importing a list file offline, clearing data,
 * reading the change log, and the SSL and TCP rule on the direct network. Each test launches the
 * client through AppHost, clicks through dialogs and the boom or options menu, and drains the
 * looper with host.pump or polls with host.waitFor. Jobs that replace the list are checked in two
 * steps: first the state the running client holds and the restart alarm, then a client made by
 * ServerListHelper.relaunch to prove the change was saved. Network update checks are handed to the
 * UpdateServer installed in setUp, which returns whatever answer the test set. tearDown resets the
 * static tunnel flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerListHelper.assertRestartRequested;
import static unnamed.ServerListHelper.boomItem;
import static unnamed.ServerListHelper.choose;
import static unnamed.ServerListHelper.config;
import static unnamed.ServerListHelper.external;
import static unnamed.ServerListHelper.latestDialog;
import static unnamed.ServerListHelper.profile;
import static unnamed.ServerListHelper.serverFileInUse;
import static unnamed.ServerListHelper.title;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import net.bdnet.vpn.solution.R;

import org.json.JSONArray;
import org.json.JSONObject;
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

/** The server list jobs, each from the main screen as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();
    private ServerListHelper.UpdateServer updates;

    @Before
    public void setUp() throws Exception {
        updates = new ServerListHelper.UpdateServer();
        // Sends the app's AsyncTasks to the UpdateServer, so the online check gets the answer set
        // by updates.answer.
        ShadowPausedAsyncTask.overrideExecutor(updates);
    }

    @After
    public void tearDown() throws Exception {
        updates.close();
        host.close();
        InjectorService.isRunning = false;
    }

    @Test
    public void addServerSavesTheServerAndRestarts() throws Exception {
        // Puts a profile on external storage under certs/, where the file button's folder browser
        // will find it.
        external("certs/lab.ovpn", profile("lab.example.org"));
        OpenVPNClient client = host.launch();
        client.findViewById(R.id.add_server).performClick();
        host.pump();
        AlertDialog dialog = latestDialog();
        assertEquals("Add Server", title(dialog));

        // Save with empty fields: each required one says so and the dialog stays
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditText name = (EditText) dialog.findViewById(R.id.add_nameEditText);
        EditText cert = (EditText) dialog.findViewById(R.id.add_caEditText);
        // The name field has a fixed message. For the certificate field the test only requires
        // some error.
        assertEquals("Server name empty!", String.valueOf(name.getError()));
        assertNotNull(cert.getError());
        assertTrue(dialog.isShowing());

        // The category is written to the default preferences the moment it is clicked, under
        // CATEGORY_VIP.
        dialog.findViewById(R.id.button_vip).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(client).getBoolean("CATEGORY_VIP", false));
        name.setText("Lab Box");
        ((EditText) dialog.findViewById(R.id.add_ipEditText)).setText("lab.example.org");
        ((EditText) dialog.findViewById(R.id.add_ovpnTCPPortEditText)).setText("1194");
        ((EditText) dialog.findViewById(R.id.add_ovpnUDPPortEditText)).setText("1195");
        ((EditText) dialog.findViewById(R.id.add_sslPortEditText)).setText("443");
        // the file button: a folder browser; the chosen profile lands in the certificate field
        dialog.findViewById(R.id.import_FileButton).performClick();
        // Folders are picked by name with a trailing slash, and files by plain name. The profile
        // reaches the certificate field in the background, so the test polls for up to 3 s.
        choose("certs/");
        choose("lab.ovpn");
        assertTrue(host.waitFor(() -> cert.getText().toString().equals(profile("lab.example.org")), 3000));

        // With every required field filled, save closes the dialog and adds the server as the last
        // entry of the Servers array.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        JSONArray servers = client.getServerConfig().getJSONArray("Servers");
        JSONObject added = servers.getJSONObject(servers.length() - 1);
        assertEquals("Lab Box", added.getString("Name"));
        assertEquals("VIP", added.getString("Category"));
        // The profile is stored encoded under MyCert. decodeCert turns it back into the exact text
        // that was imported.
        assertEquals(profile("lab.example.org"), BaseVpnActivity.decodeCert(added.getString("MyCert")));
        // The profile file name joins name and category with '+' in place of spaces: "Lab Box" and
        // "VIP" give Lab+Box+VIP.ovpn.
        assertTrue(new File(client.getFilesDir(), "Lab+Box+VIP.ovpn").exists());
        assertRestartRequested();
        assertTrue(ShadowToast.showedToast("Server Successfully Added!"));

        // After the restart, the profile list names the server as its name followed by its
        // category: "Lab Box VIP".
        OpenVPNClient next = ServerListHelper.relaunch(host);
        assertTrue(Arrays.asList(next.getProfiles().getNames()).contains("Lab Box VIP"));
    }

    @Test
    public void onlineUpdateTakesTheNewerServerList() throws Exception {
        OpenVPNClient client = host.launch();
        updates.answer(200, config("1.1.0", "Oslo added", "Night Owl", "Oslo 2 PRIVATE"));
        // No source radio is clicked here, so the check goes online with the dialog's initial
        // choice.
        boomItem(client, 1);
        latestDialog().findViewById(R.id.ok_update).performClick();
        assertTrue(host.waitFor(() -> "Update Available".equals(title(latestDialog())), 5000));
        // The offer shows the new version and then the change log, one line each.
        assertEquals("New Available Version: 1.1.0\nOslo added", String.valueOf(shadowOf(latestDialog()).getMessage()));

        // Accepting replaces the whole list: one network, one profile, that profile selected and
        // the label set to 1.1.0.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump();
        Spinner networks = (Spinner) client.findViewById(R.id.network_list);
        assertEquals(1, networks.getCount());
        assertEquals("Night Owl", ((JSONObject) networks.getItemAtPosition(0)).getString("Name"));
        assertEquals(Arrays.asList("Oslo 2 PRIVATE"), Arrays.asList(client.getProfiles().getNames()));
        assertEquals("Oslo 2 PRIVATE", ((Spinner) client.findViewById(R.id.profile)).getSelectedItem());
        assertEquals("1.1.0", ((TextView) client.findViewById(R.id.config_version)).getText().toString());
    }

    @Test
    public void offlineUpdateImportsTheChosenServerFile() throws Exception {
        // A list file in Download: version 3.0.0, network Lab Net and two profiles.
        external("Download/servers-lab.js", config("3.0.0", "Lab list", "Lab Net", "Berlin 1 PREMIUM", "Rome 1 VIP"));
        OpenVPNClient client = host.launch();
        // The options menu opens the same update dialog as boom item 1.
        shadowOf(client).clickMenuItem(R.id.menu_updates);
        latestDialog().findViewById(R.id.offline).performClick();
        latestDialog().findViewById(R.id.ok_update).performClick();
        // The first offline attempt only asks for the storage permissions with code 99. The test
        // grants them in the shadow app and then reports the grant to the activity.
        ShadowActivity.PermissionsRequest request = shadowOf(client).getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        shadowOf(client.getApplication()).grantPermissions(request.requestedPermissions);
        client.onRequestPermissionsResult(99, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });

        // After the grant, the job is started again from the menu, and this time the folder
        // chooser opens.
        shadowOf(client).clickMenuItem(R.id.menu_updates);
        latestDialog().findViewById(R.id.offline).performClick();
        latestDialog().findViewById(R.id.ok_update).performClick();
        // The chooser starts at the storage root, labelled Internal Storage. The path label
        // follows each folder change.
        assertEquals("Choose Directory", title(latestDialog()));
        assertTrue(ServerListHelper.shows("Internal Storage"));
        choose("Download/");
        assertTrue(ServerListHelper.shows("Internal Storage/Download"));
        // ".." goes back up to the root, so both directions are tested before the file is picked.
        choose("..");
        choose("Download/");
        // Picking the file imports it at once: new version, first network, one profile file per
        // server and a restart alarm.
        choose("servers-lab.js");
        assertEquals("3.0.0", client.getServerConfig().getString("Version"));
        Spinner networks = (Spinner) client.findViewById(R.id.network_list);
        assertEquals("Lab Net", ((JSONObject) networks.getItemAtPosition(0)).getString("Name"));
        // "Rome 1 VIP" becomes Rome+1+VIP.ovpn by the same '+' rule the add job uses.
        assertTrue(new File(client.getFilesDir(), "Rome+1+VIP.ovpn").exists());
        assertRestartRequested();

        OpenVPNClient next = ServerListHelper.relaunch(host);
        // After the restart, the profiles appear in the order the file lists them, and the label
        // reads 3.0.0.
        assertEquals(Arrays.asList("Berlin 1 PREMIUM", "Rome 1 VIP"), Arrays.asList(next.getProfiles().getNames()));
        assertEquals("3.0.0", ((TextView) next.findViewById(R.id.config_version)).getText().toString());
    }

    @Test
    public void clearDataStopsTheTunnelAndRestartsOnTheShippedList() throws Exception {
        // A 2.0.0 list is put in place of the shipped 1.0.0 one, so the reset shows after the
        // restart.
        serverFileInUse(config("2.0.0", "Own list", "Own Net", "Oslo 2 PRIVATE"));
        OpenVPNClient client = host.launch();
        assertEquals("2.0.0", ((TextView) client.findViewById(R.id.config_version)).getText().toString());
        // the tunnel runs (the state a connect leaves)
        InjectorService.isRunning = true;

        // Index 0 of the boom menu is Clear Data, which asks for confirmation first.
        boomItem(client, 0);
        assertEquals("Clear Data", title(latestDialog()));
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.pump();
        // Confirming clears the tunnel flag, empties both preference stores, deletes Servers.js
        // and schedules a restart.
        assertFalse(InjectorService.isRunning);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(client).getAll().isEmpty());
        assertTrue(client.getSharedPreferences("vpn_settings", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(new File(client.getFilesDir(), "Servers.js").exists());
        assertRestartRequested();

        // With Servers.js gone, the next launch falls back to the shipped list: 1.0.0 with 3
        // profiles.
        OpenVPNClient next = ServerListHelper.relaunch(host);
        assertEquals("1.0.0", ((TextView) next.findViewById(R.id.config_version)).getText().toString());
        assertEquals(3, next.getProfiles().size());
    }

    @Test
    public void infoShowsTheChangeLog() throws Exception {
        serverFileInUse(config("2.0.0", "Oslo 2 moved to a new host", "Own Net", "Oslo 2 PRIVATE"));
        OpenVPNClient client = host.launch();
        // Index 2 shows the change log of the list in use, which is the second argument passed to
        // config.
        boomItem(client, 2);
        assertEquals("Changed Log", title(latestDialog()));
        assertEquals("Oslo 2 moved to a new host", String.valueOf(shadowOf(latestDialog()).getMessage()));
    }

    @Test
    public void directNetworkWithSslSwitchesToTcp() throws Exception {
        OpenVPNClient client = host.launch();
        Spinner networks = (Spinner) client.findViewById(R.id.network_list);
        CheckBox ssl = (CheckBox) client.findViewById(R.id.ovpn_SSLcheckbox);
        CheckBox tcp = (CheckBox) client.findViewById(R.id.ovpn_TCPcheckbox);
        // Position 1 is a network where SSL is allowed, so checking SSL there unchecks TCP.
        networks.setSelection(1);
        host.pump();
        ssl.performClick();
        assertTrue(ssl.isChecked());
        assertFalse(tcp.isChecked());

        // Selecting Direct at position 0 while SSL is on turns SSL off and TCP on, and shows a
        // toast.
        networks.setSelection(0);
        host.pump();
        assertEquals("Direct", ((JSONObject) networks.getSelectedItem()).getString("Name"));
        assertFalse(ssl.isChecked());
        assertTrue(tcp.isChecked());
        assertEquals("Direct connection only works in tcp or udp tunnel", ShadowToast.getTextOfLatestToast());
    }
}
