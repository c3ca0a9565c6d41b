/*
 * Cancel listener for the update choice dialog: it only dismisses the AlertDialog it was given, so
 * no update starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class ChooseUpdateCancelListener implements View.OnClickListener {
    private final OpenVPNClient client;
    private final AlertDialog dialog;

    public ChooseUpdateCancelListener(OpenVPNClient client, AlertDialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
