/*
 * Reads the text field and rejects only an exactly empty text. It then stores the payload in three
 * places in turn: the shared preference "custom_payload_input", VpnSettings, and the client's
 * onCustomPayloadSet.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Save button of the custom payload dialog: keeps the payload and turns the custom payload on.
 */
public class CustomPayloadSaveListener implements View.OnClickListener {
    private final OpenVPNClient client;
    private final AlertDialog dialog;
    private final VpnSettings settings;

    public CustomPayloadSaveListener(OpenVPNClient client, AlertDialog dialog, VpnSettings settings) {
        this.client = client;
        this.dialog = dialog;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        EditText edit = OpenVPNClient.getCustomPayloadEdit(client);
        String payload = edit.getText().toString();
        // Whitespace-only text is not empty and is saved; on an empty field the dialog stays open
        // with the error shown.
        if (payload.isEmpty()) {
            edit.setError("Payload empty!");
            return;
        }
        OpenVPNClient.getSharedEditor(client).putString("custom_payload_input", payload).apply();
        settings.setPayload(payload);
        settings.setCustomPayloadEnabled(true);
        client.onCustomPayloadSet(payload);
        // Dismissing comes last, so the dialog stays up if an earlier step throws.
        dialog.dismiss();
    }
}
