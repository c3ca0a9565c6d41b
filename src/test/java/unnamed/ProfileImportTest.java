package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProfileSteps.answerStorageRequest;
import static unnamed.ProfileSteps.chooseFile;
import static unnamed.ProfileSteps.importProfile;
import static unnamed.ProfileSteps.latest;
import static unnamed.ProfileSteps.longPress;
import static unnamed.ProfileSteps.storageFile;
import static unnamed.ProfileSteps.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.security.KeyChain;
import android.widget.Spinner;

import java.util.Arrays;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import renz.javacodez.vpn.activities.OpenVPNClient;

/** Importing profiles and PKCS#12 files, and autostart by profile name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileImportTest {
    private static final String AUTOSTART = "net.openvpn.openvpn.AUTOSTART_PROFILE_NAME";

    private final AppHost host = new AppHost();
    private OpenVPNClient client;


    @After
    public void tearDown() {
        if (client != null)
            client.finish();
        host.close();
    }

    // no auth-user-pass, so nothing is left to type and autostart connects at once
    private static String profile(String remote) {
        return "client\ndev tun\nproto tcp\nremote " + remote + "\nhttp-proxy proxy.example 8080\n"
                + "<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n";
    }

    @Test
    public void importedProfileShowsInTheSpinnerAndOutlivesTheServerList() throws Exception {
        client = host.launch();
        String name = importProfile(host, client, "travel.ovpn", profile("vpn.example 1194"));
        Spinner spinner = (Spinner) client.findViewById(R.id.profile);
        assertEquals("travel Imported", name);
        assertEquals(name, spinner.getSelectedItem());
        assertEquals(4, spinner.getCount());
        // its proxy is the app's local proxy
        String kept = client.getProfiles().findByName(name).getText();
        assertTrue(kept.contains("http-proxy 127.0.0.1 8989"));
        assertFalse(kept.contains("proxy.example"));

        client.writeServerConfigs();
        client.finish();
        client = (OpenVPNClient) host.start(new Intent(client, OpenVPNClient.class));
        assertTrue(Arrays.asList(client.getProfiles().getNames()).contains(name));
    }

    @Test
    public void importNeedsReadAccessAndAnOvpnFile() throws Exception {
        client = host.launch();
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(client).clickMenuItem(R.id.import_profile);
        host.pump();
        assertEquals(2, shadowOf(client).getLastRequestedPermission().requestCode);
        answerStorageRequest(host, client, PackageManager.PERMISSION_DENIED);
        assertEquals("no chooser", before, ShadowDialog.getLatestDialog());

        storageFile("notes.txt", profile("vpn.example 1194").getBytes("UTF-8"));
        chooseFile(host, client, R.id.import_profile, "notes.txt");
        assertEquals(3, client.getProfiles().size());
    }

    @Test
    public void pkcs12FileGoesToTheKeyChainInstaller() throws Exception {
        client = host.launch();
        byte[] bundle = { 0x30, (byte) 0x82, 1, 2, 3 };
        storageFile("me.p12", bundle);
        while (shadowOf(client).getNextStartedActivity() != null) {
            // earlier requests (the storage permission at start) are not ours
        }
        chooseFile(host, client, R.id.import_pkcs12, "me.p12");
        Intent install = shadowOf(client).getNextStartedActivity();
        assertEquals(KeyChain.createInstallIntent().getAction(), install.getAction());
        assertArrayEquals(bundle, install.getByteArrayExtra(KeyChain.EXTRA_PKCS12));
        assertEquals("me", install.getStringExtra(KeyChain.EXTRA_NAME));
    }

    @Test
    public void autostartSelectsTheProfileAndConnectsIt() throws Exception {
        ProfileSteps.VpnServer server = new ProfileSteps.VpnServer();
        try {
            OpenVPNClient first = host.launch();
            String name = importProfile(host, first, "lab.ovpn", profile("localhost " + server.socket.getLocalPort()));
            // the imported profile is not the one shown when the shortcut opens the app
            ((Spinner) first.findViewById(R.id.profile)).setSelection(0);
            host.pump();
            first.finish();

            client = (OpenVPNClient) host.start(new Intent(first, OpenVPNClient.class).putExtra(AUTOSTART, name));
            assertEquals(name, ((Spinner) client.findViewById(R.id.profile)).getSelectedItem());
            ProfileSteps.consentToVpn(host, client);
            boolean connected = host.waitFor(() -> "Connected".equals(text(client, R.id.status)), 10000);
            assertTrue(text(client, R.id.status), connected);
            assertTrue(host.waitFor(() -> server.packet != null, 5000));
            assertTrue(client.isVpnRunning());
            // no profile menu while the VPN runs
            assertNull(longPress(host, client.findViewById(R.id.profile)));
        } finally {
            server.close();
        }
    }

    @Test
    public void autostartOfAnUnknownProfileSaysProfileNotFound() throws Exception {
        host.launch().finish();
        client = (OpenVPNClient) host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                OpenVPNClient.class).putExtra(AUTOSTART, "Nowhere"));
        AlertDialog dialog = latest();
        assertEquals("Profile not found", shadowOf(dialog).getTitle());
        assertEquals("Nowhere", shadowOf(dialog).getMessage());
        assertFalse(client.isVpnRunning());
        assertNull(client.getIntent().getStringExtra(AUTOSTART));
    }
}
