/*
 * Handed to FileChooserDialog as its ChosenListener, it sorts each chosen path by type. The .ovpn
 * test ignores case, so "home.OVPN" counts, and everything else goes to the client's server list
 * import.
 */
package unnamed;

import java.io.File;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * A chosen .ovpn file: its text is kept for the add-server dialog's certificate field (CertTimerTask
 * puts it there). Any other file is a server list and is imported. A chosen folder is neither.
 */
public class FileChooserCallback implements FileChooserDialog.ChosenListener {
    private final OpenVPNClient client;

    public FileChooserCallback(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onChosen(String path) {
        if (new File(path).isDirectory()) {
            return;
        }
        if (path.toLowerCase().endsWith(".ovpn")) {
            CertTimerTask.keptText = OpenVPNClient.readFile(client, path);
        } else {
            OpenVPNClient.importServerList(client, path);
        }
    }
}
