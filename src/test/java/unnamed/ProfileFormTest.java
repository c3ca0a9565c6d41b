package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ProfileSteps.choose;
import static unnamed.ProfileSteps.importProfile;
import static unnamed.ProfileSteps.longPress;
import static unnamed.ProfileSteps.text;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import renz.javacodez.vpn.activities.OpenVPNClient;

/** The profile form as the profile's own directives shape it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFormTest {
    private static final String HEAD = "client\ndev tun\nproto tcp\nremote vpn.example 1194\n";
    private static final String CA = "<ca>\n-----BEGIN CERTIFICATE-----\nMIIB\n-----END CERTIFICATE-----\n</ca>\n";

    private final AppHost host = new AppHost();
    private OpenVPNClient client;
    private ProfileSteps.VpnServer server;


    @After
    public void tearDown() throws Exception {
        if (client != null)
            client.finish();
        host.close();
        if (server != null)
            server.close();
    }

    private View view(int id) {
        return client.findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void staticChallengeShowsItsTextWithAnEchoedOrHiddenResponse() throws Exception {
        client = host.launch();
        importProfile(host, client, "pin.ovpn", HEAD + "auth-user-pass\nstatic-challenge \"Enter your PIN\" 1\n" + CA);
        assertTrue(shown(R.id.cr_group));
        assertEquals("Enter your PIN", text(client, R.id.challenge));
        EditText response = (EditText) view(R.id.response);
        assertTrue(shown(R.id.response));
        assertTrue(response.getTransformationMethod() instanceof SingleLineTransformationMethod);

        importProfile(host, client, "otp.ovpn", HEAD + "auth-user-pass\nstatic-challenge \"One-time code\" 0\n" + CA);
        assertEquals("One-time code", text(client, R.id.challenge));
        assertTrue(response.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void profileWithoutAuthUserPassHidesTheCredentialFields() throws Exception {
        client = host.launch();
        importProfile(host, client, "open.ovpn", HEAD + CA);
        assertFalse(shown(R.id.username_group));
        assertFalse(shown(R.id.password_group));
        assertFalse(shown(R.id.cr_group));

        importProfile(host, client, "login.ovpn", HEAD + "auth-user-pass\n" + CA);
        assertTrue(shown(R.id.username_group));
        assertTrue(shown(R.id.password_group));
        assertTrue(view(R.id.username).isEnabled());
        assertTrue(view(R.id.password_save).isEnabled());
    }

    @Test
    public void fixedUsernameNoCacheAndServerListComeFromTheDirectives() throws Exception {
        client = host.launch();
        String name = importProfile(host, client, "team.ovpn", "client\ndev tun\nproto tcp\n"
                + "remote a.example 1194\nremote b.example 1195\nauth-nocache\n<auth-user-pass>\nalice\n</auth-user-pass>\n" + CA);
        assertEquals("alice", ((EditText) view(R.id.username)).getText().toString());
        assertFalse(view(R.id.username).isEnabled());
        assertFalse(view(R.id.password_save).isEnabled());
        Spinner servers = (Spinner) view(R.id.server);
        assertTrue(shown(R.id.server_group));
        assertEquals(2, servers.getCount());
        assertEquals("b.example:1195", servers.getItemAtPosition(1));
        servers.setSelection(1);
        host.pump();

        client.finish();
        client = (OpenVPNClient) host.start(new Intent(client, OpenVPNClient.class));
        assertEquals(name, ((Spinner) view(R.id.profile)).getSelectedItem());
        assertEquals("b.example:1195", ((Spinner) view(R.id.server)).getSelectedItem());
    }

    // Two servers whose profiles hold an encrypted private key; the list the app reads at start.
    private void launchWithKeyProfiles() throws Exception {
        server = new ProfileSteps.VpnServer();
        String cert = Base64.getEncoder().encodeToString((HEAD + "auth-user-pass\n" + CA
                + "<key>\n-----BEGIN ENCRYPTED PRIVATE KEY-----\nMIIB\n-----END ENCRYPTED PRIVATE KEY-----\n</key>\n")
                .getBytes("UTF-8"));
        StringBuilder servers = new StringBuilder();
        for (String name : new String[] { "Alpha", "Beta" })
            servers.append(servers.length() > 0 ? "," : "").append("{\"Name\":\"").append(name)
                    .append("\",\"Category\":\"VIP\",\"ServerIPHost\":\"localhost\",\"OpenVPNTCPPort\":\"")
                    .append(server.socket.getLocalPort()).append("\",\"OpenVPNUDPPort\":\"\",\"OpenVPNSSLPort\":\"\",")
                    .append("\"Squid\":\"\",\"SquidPort\":\"\",\"MyCert\":\"").append(cert).append("\"}");
        FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Servers.js"));
        out.write(("{\"Version\":\"1.0.0\",\"ChangedLog\":\"\",\"NetworksPayload\":[{\"Name\":\"Direct\","
                + "\"Info\":\"\",\"Payload\":\"\"}],\"Servers\":[" + servers + "]}").getBytes("UTF-8"));
        out.close();
        client = host.launch();
    }

    // Connects the shown profile with the key password, its save box ticked, then disconnects.
    private void connectWithKeyPassword(String password) {
        ((EditText) view(R.id.pk_password)).setText(password);
        ((CheckBox) view(R.id.pk_password_save)).setChecked(true);
        ((EditText) view(R.id.vpn_username)).setText("user");
        ((EditText) view(R.id.vpn_password)).setText("pass");
        view(R.id.connect).performClick();
        ProfileSteps.consentToVpn(host, client);
        assertTrue(host.waitFor(() -> "Connected".equals(text(client, R.id.status)), 10000));
        view(R.id.disconnect).performClick();
        assertTrue(host.waitFor(() -> !client.isVpnRunning() && shown(R.id.pk_password_group), 10000));
    }

    @Test
    public void keyPasswordIsSavedPerProfileWhenItsBoxIsTicked() throws Exception {
        launchWithKeyProfiles();
        Spinner profiles = (Spinner) view(R.id.profile);
        assertEquals("Alpha VIP", profiles.getSelectedItem());
        assertTrue(shown(R.id.pk_password_group));
        connectWithKeyPassword("key-secret");
        assertEquals("key-secret", ((EditText) view(R.id.pk_password)).getText().toString());
        assertTrue(((CheckBox) view(R.id.pk_password_save)).isChecked());

        profiles.setSelection(1);
        host.pump();
        assertEquals("", ((EditText) view(R.id.pk_password)).getText().toString());
        assertFalse(((CheckBox) view(R.id.pk_password_save)).isChecked());
    }

    @Test
    public void forgetSavedPasswordsEmptiesTheKeyPassword() throws Exception {
        launchWithKeyProfiles();
        connectWithKeyPassword("key-secret");
        choose(host, longPress(host, view(R.id.profile)), R.string.profile_context_forget_creds);
        assertEquals("", ((EditText) view(R.id.pk_password)).getText().toString());

        client.finish();
        client = (OpenVPNClient) host.start(new Intent(client, OpenVPNClient.class));
        assertEquals("", ((EditText) view(R.id.pk_password)).getText().toString());
    }
}
