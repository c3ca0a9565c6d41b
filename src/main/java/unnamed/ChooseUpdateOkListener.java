/*
 * Handles the OK button of the update choice dialog by branching on the checked radio button.
 */
package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;

import net.bdnet.vpn.solution.R;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Runs the update the user chose: online (the published server config) or offline (a server
 * file picked from storage, after the storage permission is granted).
 */
public class ChooseUpdateOkListener implements View.OnClickListener {
    private final OpenVPNClient client;
    private final RadioGroup group;
    private final AlertDialog dialog;

    public ChooseUpdateOkListener(OpenVPNClient client, RadioGroup group, AlertDialog dialog) {
        this.client = client;
        this.group = group;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes whichever branch runs, including when no button is
        // checked and nothing else happens.
        dialog.dismiss();
        int checked = group.getCheckedRadioButtonId();
        if (checked == R.id.online) {
            // The online branch calls OpenVPNClient.runUpdateCheck directly, with no permission
            // check.
            OpenVPNClient.runUpdateCheck(client);
        } else if (checked == R.id.offline) {
            // Read and write access are both requested, but only read access is checked here; once
            // it is granted, the file chooser opens directly.
            if (ContextCompat.checkSelfPermission(client, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult with code 99.
                ActivityCompat.requestPermissions(client, new String[] {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE }, 99);
            } else {
                OpenVPNClient.showFileChooser(client);
            }
        }
    }
}
