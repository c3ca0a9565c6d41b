// Stands in for the native OpenVPN engine's JNI class of the same name (no registry serves it).
package net.openvpn.openvpn;

/**
 * The engine's input: the profile text and the settings that change it.
 */
public class ClientAPI_Config {
    String content = "";
    String serverOverride;
    int connTimeout;

    public void setContent(String content) {
        this.content = content;
    }

    // "host", "host:port" or "host port"; replaces the profile's remote when set
    public void setServerOverride(String serverOverride) {
        this.serverOverride = serverOverride;
    }

    // seconds; 0 = take it from the profile
    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }
}
