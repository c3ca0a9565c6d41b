package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProfileSteps.choose;
import static unnamed.ProfileSteps.importProfile;
import static unnamed.ProfileSteps.item;
import static unnamed.ProfileSteps.latest;
import static unnamed.ProfileSteps.longPress;
import static unnamed.ProfileSteps.press;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import net.bdnet.vpn.solution.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import renz.javacodez.vpn.activities.OpenVPNClient;

/** The profile and proxy context menus (long press, VPN not running). */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {
    private static final String PROFILE = "client\ndev tun\nproto tcp\nremote vpn.example 1194\nauth-user-pass\n";

    private final AppHost host = new AppHost();
    private OpenVPNClient client;
    private Spinner profiles;


    @After
    public void tearDown() {
        if (client != null)
            client.finish();
        host.close();
    }

    private String launchWithImport() throws Exception {
        client = host.launch();
        profiles = (Spinner) client.findViewById(R.id.profile);
        return importProfile(host, client, "office.ovpn", PROFILE);
    }

    private List<String> names() {
        return Arrays.asList(client.getProfiles().getNames());
    }

    @Test
    public void deleteAndRenameAreOfferedOnlyForImportedProfiles() throws Exception {
        String name = launchWithImport();
        assertEquals(name, profiles.getSelectedItem());
        AlertDialog menu = longPress(host, profiles);
        assertTrue(item(menu, R.string.profile_context_menu_change_profile).isEnabled());
        assertTrue(item(menu, R.string.profile_context_menu_create_shortcut).isEnabled());
        assertTrue(item(menu, R.string.profile_context_menu_delete).isEnabled());
        assertTrue(item(menu, R.string.profile_context_menu_rename).isEnabled());
        assertTrue(item(menu, R.string.profile_context_forget_creds).isEnabled());
        choose(host, menu, R.string.profile_context_cancel);
        assertFalse(menu.isShowing());
        assertEquals(name, profiles.getSelectedItem());

        // change profile opens the spinner's list: a profile written from the server list
        choose(host, longPress(host, profiles), R.string.profile_context_menu_change_profile);
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(list.isShowing());
        list.performItemClick(names().indexOf("Japan 1 PRIVATE"));
        host.pump();
        assertEquals("Japan 1 PRIVATE", profiles.getSelectedItem());
        // the edit button opens the same menu
        client.findViewById(R.id.profile_edit).performClick();
        host.pump();
        menu = latest();
        assertFalse(item(menu, R.string.profile_context_menu_delete).isEnabled());
        assertFalse(item(menu, R.string.profile_context_menu_rename).isEnabled());
        assertTrue(item(menu, R.string.profile_context_menu_create_shortcut).isEnabled());
    }

    @Test
    public void deleteRemovesTheProfileOnlyWhenConfirmed() throws Exception {
        String name = launchWithImport();
        choose(host, longPress(host, profiles), R.string.profile_context_menu_delete);
        AlertDialog confirm = latest();
        assertEquals(name, shadowOf(confirm).getMessage());
        press(host, confirm, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(names().contains(name));

        choose(host, longPress(host, profiles), R.string.profile_context_menu_delete);
        press(host, latest(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(names().contains(name));
        assertEquals(3, profiles.getCount());
        assertEquals(0, ProfileList.importDir(client).list().length);
    }

    @Test
    public void renameShowsTheNewNameAndKeepsItAfterRestart() throws Exception {
        String name = launchWithImport();
        choose(host, longPress(host, profiles), R.string.profile_context_menu_rename);
        EditText field = (EditText) latest().findViewById(R.id.rename_profile_name);
        assertEquals(name, field.getText().toString());
        field.setText("Work");
        press(host, latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Work", profiles.getSelectedItem());
        assertFalse(names().contains(name));

        // a name in use is refused: both profiles stay as they were
        choose(host, longPress(host, profiles), R.string.profile_context_menu_rename);
        ((EditText) latest().findViewById(R.id.rename_profile_name)).setText("Japan 1 PRIVATE");
        press(host, latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(4, client.getProfiles().size());
        assertTrue(names().contains("Work"));

        // the app opened again
        client.finish();
        client = (OpenVPNClient) host.start(new Intent(client, OpenVPNClient.class));
        assertTrue(names().contains("Work"));
    }

    @Test
    public void createShortcutPinsALauncherShortcutThatAutostartsTheProfile() throws Exception {
        String name = launchWithImport();
        choose(host, longPress(host, profiles), R.string.profile_context_menu_create_shortcut);
        EditText field = (EditText) latest().findViewById(R.id.shortcut_name);
        assertEquals(name, field.getText().toString());
        field.setText("Office VPN");
        press(host, latest(), AlertDialog.BUTTON_POSITIVE);

        List<ShortcutInfo> pinned = client.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Office VPN", pinned.get(0).getShortLabel().toString());
        Intent intent = pinned.get(0).getIntent();
        assertEquals(OpenVPNClient.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("net.openvpn.openvpn.AUTOSTART_PROFILE_NAME"));
    }

    @Test
    public void proxyMenuForgetsAndDeletesButNeverTouchesTheBuiltInEntry() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit()
                .putString("proxy_profiles", "[{\"name\":\"Office\",\"username\":\"u\",\"password\":\"p\"},{\"name\":\"Home\"}]")
                .putString("proxy_selected", "Office").commit();
        client = host.launch();
        Spinner proxies = (Spinner) client.findViewById(R.id.proxy);
        assertEquals("Office", proxies.getSelectedItem());

        AlertDialog menu = longPress(host, proxies);
        assertTrue(item(menu, R.string.proxy_context_change_proxy).isEnabled());
        assertTrue(item(menu, R.string.proxy_context_edit).isEnabled());
        assertTrue(item(menu, R.string.proxy_context_delete).isEnabled());
        assertTrue(item(menu, R.string.proxy_context_forget_creds).isEnabled());
        choose(host, menu, R.string.proxy_context_forget_creds);
        assertFalse(client.getProxyProfiles().hasCredentials("Office"));
        assertFalse(prefs.getString("proxy_profiles", "").contains("\"u\""));
        assertFalse(item(longPress(host, proxies), R.string.proxy_context_forget_creds).isEnabled());

        choose(host, latest(), R.string.proxy_context_change_proxy);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(2);
        host.pump();
        assertEquals("Home", prefs.getString("proxy_selected", null));
        choose(host, longPress(host, proxies), R.string.proxy_context_delete);
        assertEquals("Home", shadowOf(latest()).getMessage());
        press(host, latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, proxies.getCount());
        assertEquals("None", proxies.getSelectedItem());
        assertFalse(prefs.getString("proxy_profiles", "").contains("Home"));

        menu = longPress(host, proxies);
        assertFalse(item(menu, R.string.proxy_context_edit).isEnabled());
        assertFalse(item(menu, R.string.proxy_context_delete).isEnabled());
        assertFalse(item(menu, R.string.proxy_context_forget_creds).isEnabled());
    }
}
