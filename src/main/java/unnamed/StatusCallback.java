package unnamed;

/**
 * Receives the VPN service's status updates, on the main thread.
 */
public interface StatusCallback {
    void onStatusUpdate(VpnStatus status);
}
