/*
 * On run, reapplies the client's profile through applyProfile, passing whether the VPN is running
 * and no profile name.
 */
package unnamed;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Runs when the dynamic challenge expires: the profile form is rebuilt (forced refresh).
 */
public class ChallengeExpiryTask implements Runnable {
    final private OpenVPNClient client;

    public ChallengeExpiryTask(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        OpenVPNClient.applyProfile(client, client.isVpnRunning(), 0x10000, null);
    }
}
