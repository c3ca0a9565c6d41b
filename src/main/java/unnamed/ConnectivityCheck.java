package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import renz.javacodez.vpn.service.InjectorService;

/**
 * Watches, once a second in the background, for the injector's local proxy to answer while the
 * activity is bound to the VPN service and the VPN is not running; then posts the listener on the
 * main thread, once per injector run. Ends when the activity finishes or is destroyed.
 */
public class ConnectivityCheck implements Runnable {
    final private BaseVpnActivity activity;
    final private Handler handler = new Handler(Looper.getMainLooper());
    private ConnectStartListener listener;
    // the listener was posted during this injector run
    private boolean posted;
    // the injector was seen running (a run ends when it is seen stopped after that)
    private boolean seenRunning;

    public ConnectivityCheck(Context context) {
        this.activity = (BaseVpnActivity) context;
    }

    public void setListener(ConnectStartListener listener) {
        this.listener = listener;
    }

    public void start() {
        Thread thread = new Thread(this, "ConnectivityCheck");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            if (!InjectorService.isRunning) {
                if (seenRunning) {
                    seenRunning = false;
                    posted = false;
                    activity.clearConnectRequest();
                }
            } else {
                seenRunning = true;
                if (!posted && !activity.hasConnectRequest() && !activity.isVpnRunning()
                        && activity.isBound() && proxyAnswers() && listener != null) {
                    posted = true;
                    handler.post(listener);
                }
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
