/*
 * Android calls an OnCancelListener only on a cancel, not on dismiss(), so the dismiss calls made
 * by the Cancel and Save buttons never reach this.
 */
package unnamed;

import android.content.DialogInterface;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The custom payload dialog was cancelled (back key, outside touch): the custom payload is off.
 */
public class CustomPayloadDismissListener implements DialogInterface.OnCancelListener {
    private final OpenVPNClient client;

    public CustomPayloadDismissListener(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        client.onCustomPayloadCleared();
    }
}
