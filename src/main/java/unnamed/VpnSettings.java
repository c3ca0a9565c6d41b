package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tunnel settings that the form writes and InjectorService reads, kept in their own
 * SharedPreferences file. Every getter reads the file, so a cleared file is seen at once.
 */
public class VpnSettings {

    private static final String PREFS_NAME = "vpn_settings";

    private final Context context;

    private VpnSettings(Context context) {
        this.context = context;
    }

    // No instance is kept: each caller gets a fresh one over the same preferences file.
    public static VpnSettings getInstance(Context context) {
        return new VpnSettings(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        putString("version", version);
    }

    public boolean isCustomPayloadEnabled() {
        return prefs().getBoolean("custom_payload", false);
    }

    public void setCustomPayloadEnabled(boolean enabled) {
        prefs().edit().putBoolean("custom_payload", enabled).apply();
    }

    public String getProfile() {
        return getString("profile");
    }

    public void setProfile(String profile) {
        putString("profile", profile);
    }

    // 0 HTTP proxy with the payload, 1 SSL with the SNI host, 2 UDP, 9 direct (the default).
    public int getTunnelType() {
        return prefs().getInt("tunnel_type", 9);
    }

    public void setTunnelType(int type) {
        prefs().edit().putInt("tunnel_type", type).apply();
    }

    // "" when none is set: the port that the engine asks for is used.
    public String getRemotePort() {
        return getString("remote_port");
    }

    public void setRemotePort(String port) {
        putString("remote_port", port);
    }

    public String getSniHost() {
        return getString("sni_host");
    }

    public void setSniHost(String host) {
        putString("sni_host", host);
    }

    public String getProxyHost() {
        return getString("proxy_host");
    }

    public void setProxyHost(String host) {
        putString("proxy_host", host);
    }

    public String getProxyPort() {
        return getString("proxy_port");
    }

    public void setProxyPort(String port) {
        putString("proxy_port", port);
    }

    public String getPayload() {
        return getString("payload");
    }

    public void setPayload(String payload) {
        putString("payload", payload);
    }
}
