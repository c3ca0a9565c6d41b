package unnamed;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Finishes the activity when the autostart still waits for it.
 */
public class RestartDelayTask implements Runnable {
    final private OpenVPNClient client;

    public RestartDelayTask(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (OpenVPNClient.getPendingState(client) != ConnState.NONE)
            client.finish();
    }
}
