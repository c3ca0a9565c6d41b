package unnamed;

import org.json.JSONObject;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * UpdateChecker's answer: offers the shipped server config when its Version is newer than the
 * one in use.
 */
public class UpdateCheckCallback {
    private final OpenVPNClient client;

    public UpdateCheckCallback(OpenVPNClient client) {
        this.client = client;
    }

    void onChecked(JSONObject shipped, JSONObject current) {
        try {
            String version = shipped.getString("Version");
            if (OpenVPNClient.isNewer(client, version, current.getString("Version")))
                OpenVPNClient.promptUpdate(client, shipped, version, shipped.getString("ChangedLog"));
        } catch (Exception ignored) {
        }
    }
}
