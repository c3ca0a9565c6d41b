/*
 * Turns a client-certificate dialog's button press into an alias choice: the positive button opens
 * the system key chooser, which answers through the stored KeyChainAliasCallback, and the negative
 * button reports a fixed marker straight to the AliasCallback.
 */
package unnamed;

import android.content.DialogInterface;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

class ClientCertDialogListener implements DialogInterface.OnClickListener {
    final private DialogActivity owner;
    final private AliasCallback aliasCallback;
    final private DialogActivity context;
    final private KeyChainAliasCallback callback;

    ClientCertDialogListener(DialogActivity owner, AliasCallback aliasCallback, DialogActivity context, KeyChainAliasCallback callback) {
        this.owner = owner;
        this.aliasCallback = aliasCallback;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Only RSA keys are offered, and null issuers, host and alias with port -1 leave
                // the chooser unfiltered and with no preselected entry.
                KeyChain.choosePrivateKeyAlias(
                        context,
                        callback,
                        new String[]{"RSA"},
                        null,
                        null,
                        -1,
                        null);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                // The marker travels through the same callback as a real alias, so a receiver can
                // tell them apart only by this exact string.
                aliasCallback.onAliasSelected("DISABLE_CLIENT_CERT");
                break;
            default:
                break;
        }
    }
}
