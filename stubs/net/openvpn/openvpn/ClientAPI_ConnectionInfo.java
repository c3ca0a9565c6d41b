// Stands in for the native OpenVPN engine's JNI class of the same name (no registry serves it).
package net.openvpn.openvpn;

/**
 * What the engine knows about the current connection. Every value is "" when unknown.
 */
public class ClientAPI_ConnectionInfo {
    String user = "";
    String serverHost = "";
    String serverPort = "";
    String serverProto = "";
    String serverIp = "";
    String vpnIp4 = "";
    String vpnIp6 = "";
    String clientIp = "";

    public ClientAPI_ConnectionInfo() {
    }

    public String getUser() {
        return user;
    }

    public String getServerHost() {
        return serverHost;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getServerProto() {
        return serverProto;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getVpnIp4() {
        return vpnIp4;
    }

    public String getVpnIp6() {
        return vpnIp6;
    }

    public String getClientIp() {
        return clientIp;
    }
}
