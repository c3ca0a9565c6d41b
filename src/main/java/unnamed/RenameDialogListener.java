package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class RenameDialogListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final String profile;
    private final EditText edit;

    public RenameDialogListener(OpenVPNClient client, String profile, EditText edit) {
        this.client = client;
        this.profile = profile;
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE)
            client.renameProfile(profile, edit.getText().toString());
    }
}
