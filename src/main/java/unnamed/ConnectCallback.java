/*
 * Last step of alias selection: the alias received, null included, goes unchanged to
 * OpenVPNClient.connectWith for this client.
 */
package unnamed;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Connects with the chosen client certificate alias (or the DISABLE_CLIENT_CERT marker).
 */
public class ConnectCallback implements AliasCallback {
    final private OpenVPNClient client;

    public ConnectCallback(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onAliasSelected(String alias) {
        OpenVPNClient.connectWith(client, alias);
    }
}
