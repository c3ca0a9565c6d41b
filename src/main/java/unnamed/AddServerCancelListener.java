/*
 * Handles the add-server dialog's cancel button by dismissing the dialog given at construction;
 * nothing typed into the form is read or saved.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class AddServerCancelListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final AlertDialog dialog;

    public AddServerCancelListener(OpenVPNClient client, AlertDialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        dialog.dismiss();
    }
}
