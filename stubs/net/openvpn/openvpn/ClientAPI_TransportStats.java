// Stands in for the native OpenVPN engine's JNI class of the same name (no registry serves it).
package net.openvpn.openvpn;

/**
 * Bytes that crossed the engine's socket, and the time since the last packet received.
 */
public class ClientAPI_TransportStats {
    private final long bytesIn;
    private final long bytesOut;
    private final long lastPacketReceived;

    ClientAPI_TransportStats(long bytesIn, long bytesOut, long lastPacketReceived) {
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
        this.lastPacketReceived = lastPacketReceived;
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    // milliseconds since the last packet received, -1 when none was received
    public long getLastPacketReceived() {
        return lastPacketReceived;
    }
}
