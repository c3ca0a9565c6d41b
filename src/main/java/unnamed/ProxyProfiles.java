package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HTTP proxies the user keeps, in the default SharedPreferences: "proxy_profiles" holds a
 * JSON array of objects with "name" and, when saved, "username" and "password" (other keys are
 * kept as they are); "proxy_selected" holds the selected name. The built-in entry "None" (no
 * proxy) is not stored and can be neither edited nor deleted.
 */
public class ProxyProfiles {
    private static final String DEFAULT_NAME = "None";
    private static final String KEY_LIST = "proxy_profiles";
    private static final String KEY_SELECTED = "proxy_selected";

    private final SharedPreferences prefs;
    private JSONArray proxies;
    private String selected;

    public ProxyProfiles(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            proxies = new JSONArray(prefs.getString(KEY_LIST, "[]"));
        } catch (JSONException e) {
            proxies = new JSONArray();
        }
        selected = prefs.getString(KEY_SELECTED, DEFAULT_NAME);
    }

    // the user's proxies, the built-in entry not counted
    public int count() {
        return proxies.length();
    }

    public String[] getNames(boolean withDefault) {
        int offset = withDefault ? 1 : 0;
        String[] names = new String[proxies.length() + offset];
        if (withDefault)
            names[0] = DEFAULT_NAME;
        for (int i = 0; i < proxies.length(); i++) {
            names[i + offset] = proxies.optJSONObject(i).optString("name");
        }
        return names;
    }

    // The built-in entry when the selection names no kept proxy; with false, null for it.
    public String getSelectedName(boolean withDefault) {
        String name = indexOf(selected) >= 0 ? selected : DEFAULT_NAME;
        if (!withDefault && isDefault(name))
            return null;
        return name;
    }

    public void select(String name) {
        selected = name;
    }

    public void save() {
        prefs.edit().putString(KEY_LIST, proxies.toString())
                .putString(KEY_SELECTED, selected).apply();
    }

    public boolean isDefault(String name) {
        return DEFAULT_NAME.equals(name);
    }

    public boolean hasCredentials(String name) {
        int index = indexOf(name);
        if (index < 0)
            return false;
        JSONObject proxy = proxies.optJSONObject(index);
        return proxy.optString("username").length() > 0 || proxy.optString("password").length() > 0;
    }

    public void forgetCredentials(String name) {
        int index = indexOf(name);
        if (index >= 0) {
            JSONObject proxy = proxies.optJSONObject(index);
            proxy.remove("username");
            proxy.remove("password");
        }
    }

    // false for the built-in entry and unknown names
    public boolean remove(String name) {
        int index = indexOf(name);
        if (isDefault(name) || index < 0)
            return false;
        proxies.remove(index);
        if (name.equals(selected))
            selected = DEFAULT_NAME;
        return true;
    }

    private int indexOf(String name) {
        for (int i = 0; i < proxies.length(); i++) {
            if (proxies.optJSONObject(i).optString("name").equals(name))
                return i;
        }
        return -1;
    }
}
