package unnamed;

/**
 * A callback that receives a selected alias.
 */
public interface AliasCallback {
    /**
     * May also receive the DISABLE_CLIENT_CERT marker instead of a real key alias.
     */
    void onAliasSelected(final String alias);
}
