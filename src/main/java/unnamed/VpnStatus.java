/*
 * Carries one status update as public fields that the client screen reads. `empty()` gives a blank
 * status, and `skipsProfileSave` tells whether the receiving context is an activity that is
 * already finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import net.openvpn.openvpn.ClientAPI_ConnectionInfo;

/**
 * A status for the client screen: from the VPN service (an engine event) or from a profile list
 * change (flag 8, with the profile to show).
 */
public class VpnStatus {
    public int flags;
    public String profileName;
    public int nameRes;
    // -1 = no icon
    public int iconRes = -1;
    public String message = "";
    // below 1: not shown in the status line
    public int priority;
    public int progress;
    public ClientAPI_ConnectionInfo connectionInfo;

    public static VpnStatus empty() {
        return new VpnStatus();
    }

    // A status that reaches a closing screen does not change the saved profile choice.
    public boolean skipsProfileSave(Context context) {
        // This is false for any non-Activity context, such as a service or the application, so
        // only a finishing screen skips the save.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
