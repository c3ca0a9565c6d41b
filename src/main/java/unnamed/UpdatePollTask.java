package unnamed;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Refreshes the connection stats, and again a second later while the VPN runs.
 */
public class UpdatePollTask implements Runnable {
    final private OpenVPNClient client;

    public UpdatePollTask(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        OpenVPNClient.updateStats(client);
        if (client.isVpnRunning())
            OpenVPNClient.resumeUpdateTimer(client);
    }
}
