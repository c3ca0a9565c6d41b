package unnamed;

import android.content.DialogInterface;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The add-server dialog's own Save listener. AddServerShowListener replaces it when the dialog
 * shows, so it is not reached in practice.
 */
public class SaveServerListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    public SaveServerListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
