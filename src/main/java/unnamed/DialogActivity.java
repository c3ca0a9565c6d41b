/*
 * Builds each dialog with AlertDialog.Builder on this activity and hands its buttons to listener
 * objects that are given this activity. Each show method returns at once; the answer comes later
 * through those listeners. Subclasses override onConfirmed to act on a confirmed value.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import net.bdnet.vpn.solution.R;

/**
 * The dialogs that the VPN screens share: a confirm dialog, a message dialog whose button runs an
 * action, and the client certificate dialog.
 */
public class DialogActivity extends AppCompatActivity {

    // Positive answer of the confirm dialog, with the value it was shown for.
    public void onConfirmed(String value) {
    }

    public void showConfirmDialog(String title, String message, String value) {
        // One listener serves both buttons; it is told which button was pressed and holds the
        // value this dialog was shown for.
        ConfirmClickListener click = new ConfirmClickListener(this, value);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, click)
                .setNegativeButton(android.R.string.cancel, click)
                .show();
    }

    // The button runs the action (none when null); the dialog cannot be dismissed otherwise.
    public void showMessageDialog(String title, String message, Runnable action) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new RunnableClickListener(this, action))
                .show();
    }

    // Choose a KeyChain alias, or go on without a client certificate ("DISABLE_CLIENT_CERT").
    public void showClientCertDialog(AliasCallback callback) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; otherwise it throws.
        KeyChainAliasHandler aliasHandler = new KeyChainAliasHandler(this, new Handler(), callback);
        ClientCertDialogListener click = new ClientCertDialogListener(this, callback, this, aliasHandler);
        new AlertDialog.Builder(this)
                .setTitle(R.string.client_cert_title)
                .setMessage(R.string.client_cert_message)
                .setPositiveButton(R.string.client_cert_select, click)
                .setNegativeButton(R.string.client_cert_none, click)
                .show();
    }
}
