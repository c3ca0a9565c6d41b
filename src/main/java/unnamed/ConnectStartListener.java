/*
 * Keeps the activity it is built with and, each time ConnectivityCheck's main-looper Handler runs
 * it, calls onConnectRequest on that activity.
 */
package unnamed;

/**
 * Run on the main thread when ConnectivityCheck sees the injector's local proxy answer: asks the
 * activity to connect.
 */
public class ConnectStartListener implements Runnable {
    final private BaseVpnActivity activity;

    public ConnectStartListener(BaseVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onConnectRequest();
    }
}
