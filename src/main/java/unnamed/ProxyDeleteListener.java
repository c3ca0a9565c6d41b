package unnamed;

import android.content.DialogInterface;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class ProxyDeleteListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final ProxyProfiles proxies;
    private final String name;

    public ProxyDeleteListener(OpenVPNClient client, ProxyProfiles proxies, String name) {
        this.client = client;
        this.proxies = proxies;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            proxies.remove(name);
            proxies.save();
            // Rebuild the form so the proxy spinner loses the entry.
            OpenVPNClient.applyProfile(client, client.isVpnRunning(), 0x10000, null);
        }
    }
}
