/*
 * Forwards each boom menu click, by item index, to OpenVPNClient.dispatchBoomItem along with the
 * client screen it was built for.
 */
package unnamed;

import com.nightonke.boommenu.OnBoomListener;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class BoomMenuListener implements OnBoomListener {
    private final OpenVPNClient client;

    public BoomMenuListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClicked(int index) {
        OpenVPNClient.dispatchBoomItem(client, index);
    }
}
