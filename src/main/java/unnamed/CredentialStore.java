/*
 * Wraps one SharedPreferences so that each kind and profile pair has its own string; for example,
 * kind "auth" with profile "Home" uses the key "cred:auth:Home". Writes use apply(), so they show
 * in memory at once and reach disk later.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Saved passwords, one per kind ("auth", "pk") and profile, under the key
 * "cred:<kind>:<profile>".
 */
public class CredentialStore {
    private final SharedPreferences prefs;

    public CredentialStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // null when none is saved
    public String get(String kind, String profile) {
        return prefs.getString(key(kind, profile), null);
    }

    public void put(String kind, String profile, String value) {
        prefs.edit().putString(key(kind, profile), value).apply();
    }

    public void remove(String kind, String profile) {
        prefs.edit().remove(key(kind, profile)).apply();
    }

    private static String key(String kind, String profile) {
        return "cred:" + kind + ":" + profile;
    }
}
