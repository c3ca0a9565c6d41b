/*
 * Every scoped getter and setter rewrites its key with scopedKey and delegates to the plain
 * method, so both kinds share the same defaults and write path.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Plain and per-profile ("scoped") values in one SharedPreferences. A scoped key is
 * "profile:<scope>:<key>", so it never meets a plain key.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBool(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBool(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    // null when absent
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getScopedString(String scope, String key) {
        return getString(scopedKey(scope, key));
    }

    public void putScopedString(String scope, String key, String value) {
        putString(scopedKey(scope, key), value);
    }

    public boolean getScopedBool(String scope, String key, boolean def) {
        return getBool(scopedKey(scope, key), def);
    }

    public void putScopedBool(String scope, String key, boolean value) {
        putBool(scopedKey(scope, key), value);
    }

    private static String scopedKey(String scope, String key) {
        // Example: scope "Home" and key "user" give "profile:Home:user".
        return "profile:" + scope + ":" + key;
    }
}
