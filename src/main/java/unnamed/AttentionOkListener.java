/*
 * Dialog button listener that only dismisses the dialog it is attached to, whichever button was
 * pressed, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class AttentionOkListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;

    public AttentionOkListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
