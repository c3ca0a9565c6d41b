/*
 * Mutable holder with public fields; a new instance has zero bytes, zero duration and -1 for
 * lastPacketReceived.
 */
package unnamed;

/**
 * Connection statistics of the running VPN.
 */
public class ConnStats {
    public long bytesIn;
    public long bytesOut;
    // seconds since connected
    public long duration;
    // seconds since the last packet was received, -1 when none was
    public int lastPacketReceived = -1;
}
