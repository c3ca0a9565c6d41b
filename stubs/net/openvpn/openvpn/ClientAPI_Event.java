// Stands in for the native OpenVPN engine's JNI class of the same name (no registry serves it).
package net.openvpn.openvpn;

/**
 * One engine event with a detail text ("" when none). This stand-in emits CONNECTING, CONNECTED,
 * DISCONNECTED, AUTH_FAILED, CONNECTION_TIMEOUT and TRANSPORT_ERROR.
 */
public class ClientAPI_Event {
    private final String name;
    private final String info;
    private final boolean error;

    public ClientAPI_Event(String name, String info, boolean error) {
        this.name = name;
        this.info = info;
        this.error = error;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean getError() {
        return error;
    }
}
