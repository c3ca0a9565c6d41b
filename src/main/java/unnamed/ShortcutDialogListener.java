package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.widget.EditText;

import net.bdnet.vpn.solution.R;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Positive button of the create-shortcut dialog: asks the launcher for a shortcut that opens the
 * app and connects the profile (autostart).
 */
public class ShortcutDialogListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final String profile;
    private final EditText edit;

    public ShortcutDialogListener(OpenVPNClient client, String profile, EditText edit) {
        this.client = client;
        this.profile = profile;
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE)
            return;
        String name = edit.getText().toString();
        // A shortcut needs a label; an emptied field falls back to the profile name.
        if (name.isEmpty())
            name = profile;
        Intent intent = new Intent(client, OpenVPNClient.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("net.openvpn.openvpn.AUTOSTART_PROFILE_NAME", profile);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(client, profile)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(client, R.drawable.lodixyruss_icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(client, info, null);
    }
}
