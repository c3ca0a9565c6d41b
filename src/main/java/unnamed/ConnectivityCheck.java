/*
 * A daemon thread polls shared InjectorService state and the activity's bind and VPN state, then
 * probes the local port. When a request is due, it marks the current start count on the activity
 * before posting the listener, so each START yields at most one post. setListener should come
 * before start(), but the loop reads the listener again on every pass.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import renz.javacodez.vpn.service.InjectorService;

/**
 * Watches, once a second in the background, for the injector's local proxy to answer a START
 * (a press of Connect) that has no connect request yet, while the activity is bound to the VPN
 * service and the VPN is not running; then posts the listener on the main thread, once per START.
 * Ends when the activity finishes or is destroyed.
 */
public class ConnectivityCheck implements Runnable {
    final private BaseVpnActivity activity;
    final private Handler handler = new Handler(Looper.getMainLooper());
    private ConnectStartListener listener;

    public ConnectivityCheck(Context context) {
        // The context must be a BaseVpnActivity; any other Context fails here with a
        // ClassCastException.
        this.activity = (BaseVpnActivity) context;
    }

    public void setListener(ConnectStartListener listener) {
        this.listener = listener;
    }

    public void start() {
        Thread thread = new Thread(this, "ConnectivityCheck");
        // As a daemon the thread never keeps the process alive; an interrupt during the sleep also
        // ends it.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            // The count is read once per pass, so the check and the mark use the same START even
            // if InjectorService bumps it meanwhile.
            int start = InjectorService.startCount;
            // The socket probe comes after the flag checks, so its wait of up to 1 s is paid only
            // when a request is otherwise due.
            if (InjectorService.isRunning && !activity.hasConnectRequest(start) && !activity.isVpnRunning()
                    && activity.isBound() && proxyAnswers() && listener != null) {
                // Marking before posting means the next pass, a second later, sees
                // hasConnectRequest true even if the listener has not run yet.
                activity.markConnectRequest(start);
                handler.post(listener);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    // The injector drops a connection that is closed without a request.
    private boolean proxyAnswers() {
        Socket socket = new Socket();
        try {
            // Only the TCP connect is tried, with a 1000 ms timeout; a refusal or a timeout gives
            // false.
            socket.connect(new InetSocketAddress("127.0.0.1", 8989), 1000);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
