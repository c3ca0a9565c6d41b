package unnamed;

import android.content.DialogInterface;

import java.io.IOException;

import org.json.JSONObject;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The "Update" button: takes the new server config and rebuilds networks, profiles and the form.
 */
public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final String version;
    private final JSONObject config;

    public UpdateConfirmListener(OpenVPNClient client, String version, JSONObject config) {
        this.client = client;
        this.version = version;
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            client.writeServerFile(config);
            client.loadNetworks();
            client.writeServerConfigs();
            client.initProfiles();
            OpenVPNClient.applyProfile(client, client.isVpnRunning(), 0x10000, null);
            OpenVPNClient.getConfigVersionView(client).setText(version);
        } catch (IOException e) {
            client.showToast(e.getMessage());
        }
    }
}
