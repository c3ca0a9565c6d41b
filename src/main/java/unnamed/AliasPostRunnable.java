/*
 * Wraps one callback call in a Runnable so it can be posted to a Handler's thread; run passes the
 * alias given to the constructor to onAliasSelected unchanged.
 */
package unnamed;

/**
 * Hands the alias that KeyChain chose to the callback (posted to the handler's thread).
 */
class AliasPostRunnable implements Runnable {
    final private KeyChainAliasHandler handler;
    final private AliasCallback aliasCallback;
    final private String alias;

    AliasPostRunnable(KeyChainAliasHandler handler, AliasCallback aliasCallback, String alias) {
        this.handler = handler;
        this.aliasCallback = aliasCallback;
        this.alias = alias;
    }

    @Override
    public void run() {
        aliasCallback.onAliasSelected(alias);
    }
}
