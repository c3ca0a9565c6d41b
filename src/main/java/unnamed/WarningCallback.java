/*
 * A Runnable that reads the client's connection state through OpenVPNClient's static accessors.
 * When run, it either finishes the client or puts the state back to NONE.
 */
package unnamed;

import android.content.Context;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Runs when the warning dialog is acknowledged: a finish that handleStatus parked in connState is
 * carried out, else connState returns to NONE.
 */
public class WarningCallback implements Runnable {
    final private OpenVPNClient client;
    final private Context context;

    public WarningCallback(OpenVPNClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void run() {
        ConnState state = OpenVPNClient.getConnState(client);
        // Any state other than WARNING or NONE counts as a parked finish; both WARNING and NONE
        // only reset to NONE.
        if (state != ConnState.WARNING && state != ConnState.NONE)
            client.finish();
        else
            OpenVPNClient.setConnState(client, ConnState.NONE);
    }
}
