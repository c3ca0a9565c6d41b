package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import net.bdnet.vpn.solution.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import renz.javacodez.vpn.activities.OpenVPNClient;

/** The user's steps that the profile and proxy tests share. */
final class ProfileSteps {
    private ProfileSteps() {
    }

    /** A file on the device's storage, where the app's file chooser starts. */
    static void storageFile(String name, byte[] data) throws IOException {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(data);
        out.close();
    }

    /**
     * The main menu's import item (import_profile or import_pkcs12); storage access granted when
     * the app asks for it, then the file picked in the chooser.
     */
    static void chooseFile(AppHost host, OpenVPNClient client, int menuItem, String name) {
        boolean asks = client.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
        shadowOf(client).clickMenuItem(menuItem);
        host.pump();
        if (asks)
            answerStorageRequest(host, client, PackageManager.PERMISSION_GRANTED);
        ListView list = listIn(latest().getWindow().getDecorView());
        for (int i = 0; i < list.getCount(); i++)
            if (name.equals(list.getItemAtPosition(i)))
                list.performItemClick(null, i, i);
        host.pump();
    }

    /** The system's answer to the app's last storage request. */
    static void answerStorageRequest(AppHost host, OpenVPNClient client, int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(client).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED)
            shadowOf(client.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, answer);
        client.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        host.pump();
    }

    /** Imports a profile file as the user does; returns the name the app gives it. */
    static String importProfile(AppHost host, OpenVPNClient client, String fileName, String text)
            throws IOException {
        storageFile(fileName, text.getBytes("UTF-8"));
        chooseFile(host, client, R.id.import_profile, fileName);
        return fileName.substring(0, fileName.length() - 5) + " Imported";
    }

    /** Long press; the context menu dialog that opened, null when none did. */
    static AlertDialog longPress(AppHost host, View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        view.performLongClick();
        host.pump();
        Dialog menu = ShadowDialog.getLatestDialog();
        return menu != before && menu.isShowing() ? (AlertDialog) menu : null;
    }

    static MenuItem item(AlertDialog menu, int id) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id)
                return (MenuItem) list.getItemAtPosition(i);
        return null;
    }

    /** Taps the menu row of that item. */
    static void choose(AppHost host, AlertDialog menu, int id) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id)
                list.performItemClick(null, i, id);
        host.pump();
    }

    /**
     * The user consents in the system's VPN dialog that the app asks for (request code 1), then
     * goes on without a client certificate when the app offers to choose one.
     */
    static void consentToVpn(AppHost host, Activity activity) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        assertTrue("VPN consent asked", host.waitFor(() -> {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(activity).getNextStartedActivityForResult()) != null)
                if (r.requestCode == 1)
                    asked[0] = r;
            return asked[0] != null;
        }, 10000));
        shadowOf(activity).receiveResult(asked[0].intent, Activity.RESULT_OK, null);
        host.pump();
        String title = activity.getString(R.string.client_cert_title);
        assertTrue("certificate asked", host.waitFor(() -> title.equals(shadowOf(latest()).getTitle()), 5000));
        press(host, latest(), AlertDialog.BUTTON_NEGATIVE);
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AppHost host, AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        host.pump();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /** A VPN server on loopback: takes one connection and keeps its first framed packet. */
    static final class VpnServer implements Runnable, Closeable {
        final ServerSocket socket;
        volatile byte[] packet;

        VpnServer() throws IOException {
            socket = new ServerSocket(0, 5, InetAddress.getByName("localhost"));
            Thread thread = new Thread(this, "VpnServer");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            try (Socket peer = socket.accept()) {
                DataInputStream in = new DataInputStream(peer.getInputStream());
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                packet = frame;
                in.read();
            } catch (IOException e) {
                // the test ended the connection
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
