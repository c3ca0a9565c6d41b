// Stands in for the native OpenVPN engine's JNI class of the same name (no registry serves it).
package net.openvpn.openvpn;

/**
 * The credentials handed to the engine for a profile that asks for them (auth-user-pass).
 */
public class ClientAPI_ProvideCreds {
    String username = "";
    String password = "";

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
