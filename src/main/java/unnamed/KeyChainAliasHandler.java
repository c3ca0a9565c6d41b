/*
 * Takes the alias picked in the system key chooser and posts it through the stored Handler, so
 * AliasPostRunnable runs on that handler's thread rather than on the thread KeyChain calls back
 * on.
 */
package unnamed;

import android.os.Handler;
import android.security.KeyChainAliasCallback;

class KeyChainAliasHandler implements KeyChainAliasCallback {
    final private DialogActivity activity;
    final private Handler handler;
    final private AliasCallback aliasCallback;

    KeyChainAliasHandler(DialogActivity activity, Handler handler, AliasCallback aliasCallback) {
        this.activity = activity;
        this.handler = handler;
        this.aliasCallback = aliasCallback;
    }

    @Override
    public void alias(String string) {
        // A null alias means no key was chosen, so nothing is posted.
        if (string != null)
            handler.post(new AliasPostRunnable(this, aliasCallback, string));
    }
}
