/*
 * Moves text chosen for a certificate field from a background Timer into the field on the main
 * thread; the static keptText is a one-slot handoff shared by every task.
 */
package unnamed;

import android.os.Looper;
import android.widget.EditText;

import java.util.TimerTask;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Runs each second on the timer's thread; when text is kept for the certificate field it runs again
 * on the main thread, which puts the text into the field once and clears it. Only a field that is
 * still on screen takes the text (the timers of closed add-server dialogs keep running).
 */
public class CertTimerTask extends TimerTask {
    // set on the main thread by FileChooserCallback, null when nothing waits
    static volatile String keptText;

    private final OpenVPNClient client;
    private final EditText field;

    public CertTimerTask(OpenVPNClient client, EditText field) {
        this.client = client;
        this.field = field;
    }

    @Override
    public void run() {
        // On the timer thread the task only reposts itself to the UI thread, because views may be
        // changed only there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (keptText != null) {
                client.runOnUiThread(this);
            }
            return;
        }
        if (keptText != null && field.isAttachedToWindow()) {
            field.setText(keptText);
            // Cleared only after an attached field has taken it, so the text keeps waiting while
            // no such field exists.
            keptText = null;
        }
    }
}
