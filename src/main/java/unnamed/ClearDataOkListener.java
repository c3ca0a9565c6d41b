/*
 * Confirm handler that halts the VPN, clears every preferences file found on disk, deletes the
 * contents of the files folder and the import folder, then calls restartApp, in that order.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Clears the app's data: stops the tunnel, empties every preferences file and removes the app's
 * files and imported profiles, then restarts the app.
 */
public class ClearDataOkListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    public ClearDataOkListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OpenVPNClient.haltVpn(client);
        // Each file in shared_prefs is one SharedPreferences (the default ones, VpnSettings' ...).
        // Clearing through the instance also empties the copy held in memory.
        File[] prefFiles = new File(client.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (prefFiles != null) {
            for (int i = 0; i < prefFiles.length; i++) {
                String name = prefFiles[i].getName();
                if (name.endsWith(".xml")) {
                    // The .xml suffix is cut off, so settings.xml gives the name settings that
                    // getSharedPreferences expects; commit writes synchronously, so the clear is
                    // done before the restart.
                    client.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                            .edit().clear().commit();
                }
            }
        }
        deleteContents(client.getFilesDir());
        deleteContents(ProfileList.importDir(client));
        client.restartApp();
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a missing or unreadable folder, which ends the recursion
        // there.
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            // Subfolders are emptied first because File.delete fails on a non-empty folder; the
            // folder passed in is emptied but kept.
            if (files[i].isDirectory())
                deleteContents(files[i]);
            files[i].delete();
        }
    }
}
