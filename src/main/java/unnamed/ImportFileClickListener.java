/*
 * Click handler that only passes its client to the static OpenVPNClient.showFileChooser; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class ImportFileClickListener implements View.OnClickListener {
    private final OpenVPNClient client;

    public ImportFileClickListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        OpenVPNClient.showFileChooser(client);
    }
}
