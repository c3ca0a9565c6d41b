/*
 * Overwrites the client's custom payload field with a fixed CONNECT template. It neither dismisses
 * the dialog nor saves anything, so Save is still needed to keep the text.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Puts a payload template into the custom payload field. The injector fills in the placeholders.
 */
public class CustomPayloadAdvanceListener implements View.OnClickListener {
    private final OpenVPNClient client;
    private final AlertDialog dialog;

    public CustomPayloadAdvanceListener(OpenVPNClient client, AlertDialog dialog) {
        this.client = client;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OpenVPNClient.getCustomPayloadEdit(client)
                .setText("CONNECT [host_port] HTTP/1.1[crlf]Host: [host][crlf][crlf]");
    }
}
