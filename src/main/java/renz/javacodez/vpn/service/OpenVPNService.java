/*
 * Runs one VPN engine at a time on its own thread, built from the profile text, server override,
 * timeout and credentials in a connect intent. Engine events arrive on that thread; they are
 * logged, mapped to VpnStatus values and posted to the main thread. There, post drops events from
 * an engine that has been replaced, and deliver hands the rest to the registered callbacks, or
 * keeps the latest as pending when none is registered. A CONNECTED status shows an ongoing
 * notification, and the return of connect() clears the state, cancels the notification and stops
 * the service.
 */
package renz.javacodez.vpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.bdnet.vpn.solution.R;
import net.openvpn.openvpn.ClientAPI_Config;
import net.openvpn.openvpn.ClientAPI_Event;
import net.openvpn.openvpn.ClientAPI_OpenVPNClient;
import net.openvpn.openvpn.ClientAPI_ProvideCreds;
import net.openvpn.openvpn.ClientAPI_TransportStats;

import unnamed.ConnStats;
import unnamed.LogEntry;
import unnamed.StatusCallback;
import unnamed.VpnStatus;

/**
 * Runs the VPN engine on a thread for one profile and turns its events into VpnStatus updates
 * for the registered callbacks (delivered on the main thread). Started with ACTION_CONNECT (the
 * EXTRA_* values) or ACTION_DISCONNECT; the app binds it with ACTION_BIND.
 */
public class OpenVPNService extends VpnService {
    public static final String ACTION_CONNECT = "renz.javacodez.vpn.service.OpenVPNService.CONNECT";
    public static final String ACTION_DISCONNECT = "renz.javacodez.vpn.service.OpenVPNService.DISCONNECT";
    public static final String ACTION_BIND = "renz.javacodez.vpn.service.OpenVPNService.BIND";

    /**
     * Read by startEngine; the timeout extra is a string that parseInt turns into an int, and a
     * missing or non-numeric value gives 0.
     */
    public static final String EXTRA_PROFILE_NAME = "profile_name";
    public static final String EXTRA_PROFILE_TEXT = "profile_text";
    public static final String EXTRA_SERVER_OVERRIDE = "server_override";
    public static final String EXTRA_CONN_TIMEOUT = "conn_timeout";
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_PASSWORD = "password";
    // PendingIntent: the notification's content intent
    public static final String EXTRA_CONTENT_INTENT = "content_intent";

    private static final String CHANNEL_ID = "vpn_status";
    /**
     * One id, so each showNotification replaces the same notification and cancelNotification
     * removes it.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Static and guarded by its own monitor, because the engine thread adds entries while screens
     * copy it; it outlives each service instance.
     */
    private static final ArrayList<LogEntry> log = new ArrayList<LogEntry>();

    private final IBinder binder = new LocalBinder();
    /**
     * deliver walks a copy of this list, so a callback may remove itself while a status is being
     * delivered.
     */
    private final ArrayList<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private Handler handler;

    // The fields below change on the main thread only.
    private ClientAPI_OpenVPNClient engine;
    private volatile boolean running;
    private String profileName;
    private PendingIntent contentIntent;
    private VpnStatus currentStatus;
    private VpnStatus pendingStatus;
    // when CONNECTED was reported, 0 while not connected
    private volatile long connectedAt;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A main-looper handler: every status and end-of-engine step runs on the main thread,
        // which is why the fields below need no locks.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only a bind with ACTION_BIND gets the LocalBinder; any other bind goes to
        // VpnService.onBind.
        if (intent != null && ACTION_BIND.equals(intent.getAction()))
            return binder;
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_CONNECT.equals(action)) {
            startEngine(intent);
        } else if (ACTION_DISCONNECT.equals(action)) {
            stopVpn();
            // With no engine running the service stops at once; otherwise it stays until
            // onEngineEnded sees connect() return and calls stopSelf.
            if (!running)
                stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopVpn();
        cancelNotification();
        super.onDestroy();
    }

    // A copy of the log, newest last.
    public static ArrayList<LogEntry> getLog() {
        synchronized (log) {
            // Copying under the lock that addLog also takes gives callers a list they can read
            // while the engine thread keeps logging.
            return new ArrayList<LogEntry>(log);
        }
    }

    public void addStatusCallback(StatusCallback callback) {
        // Adding the same callback twice has no effect, so each callback receives a status once.
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void removeStatusCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    // true from the connect request until the engine thread ends
    public boolean isRunning() {
        return running;
    }

    // the profile that runs (or ran last)
    public String getProfileName() {
        return profileName;
    }

    // the last shown status (priority >= 1), null when none
    public VpnStatus getCurrentStatus() {
        return currentStatus;
    }

    // the last status that arrived while no callback was registered; handed out once
    public VpnStatus getPendingStatus() {
        VpnStatus status = pendingStatus;
        pendingStatus = null;
        return status;
    }

    public ConnStats getConnStats() {
        ConnStats stats = new ConnStats();
        // The engine field is read once into a local, so a concurrent onEngineEnded clearing it
        // cannot turn into a null dereference halfway through.
        ClientAPI_OpenVPNClient e = engine;
        if (e != null) {
            ClientAPI_TransportStats ts = e.transport_stats();
            stats.bytesIn = ts.getBytesIn();
            stats.bytesOut = ts.getBytesOut();
            long since = ts.getLastPacketReceived();
            // A negative value from the engine becomes -1; otherwise it is divided by 1000 into
            // whole units, so 2500 gives 2.
            stats.lastPacketReceived = since < 0 ? -1 : (int) (since / 1000);
        }
        long at = connectedAt;
        if (at > 0)
            stats.duration = (System.currentTimeMillis() - at) / 1000;
        return stats;
    }

    // Asks the engine to end the session; it reports DISCONNECTED and its thread ends.
    public void stopVpn() {
        // Does nothing when no engine is set.
        if (engine != null)
            engine.stop();
    }

    /**
     * Called on the main thread from onStartCommand, which is where engine and the other
     * main-thread fields may be written.
     */
    private void startEngine(Intent intent) {
        // a new request ends the session that runs
        stopVpn();
        profileName = intent.getStringExtra(EXTRA_PROFILE_NAME);
        contentIntent = intent.getParcelableExtra(EXTRA_CONTENT_INTENT);
        ClientAPI_Config config = new ClientAPI_Config();
        String text = intent.getStringExtra(EXTRA_PROFILE_TEXT);
        // A missing profile text becomes empty content for the engine.
        config.setContent(text != null ? text : "");
        config.setServerOverride(intent.getStringExtra(EXTRA_SERVER_OVERRIDE));
        config.setConnTimeout(parseInt(intent.getStringExtra(EXTRA_CONN_TIMEOUT)));
        ClientAPI_ProvideCreds creds = new ClientAPI_ProvideCreds();
        creds.setUsername(intent.getStringExtra(EXTRA_USERNAME));
        creds.setPassword(intent.getStringExtra(EXTRA_PASSWORD));

        // The engine passes itself with each event, and post compares it with engine to drop
        // events from one that has been replaced.
        final ClientAPI_OpenVPNClient e = new ClientAPI_OpenVPNClient() {
            @Override
            public void event(ClientAPI_Event ev) {
                onEngineEvent(this, ev);
            }
        };
        // Config and credentials are given to the engine before it is published and before its
        // thread calls connect().
        e.eval_config(config);
        e.provide_creds(creds);
        engine = e;
        running = true;
        // Cleared so a new session does not measure its duration from an earlier CONNECTED.
        connectedAt = 0;
        addLog("Connecting profile " + profileName);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Goes through post, so it is dropped if a newer request replaced this engine
                // before the handler ran.
                post(e, coreStatus(R.string.core_thread_active));
                // Blocks for the whole session; onEngineEnded runs only once it returns.
                e.connect();
                onEngineEnded(e);
            }
        }, "OpenVPNEngine");
        thread.start();
    }

    // engine thread
    private void onEngineEvent(ClientAPI_OpenVPNClient e, ClientAPI_Event ev) {
        String name = ev.getName();
        addLog(ev.getInfo().length() > 0 ? name + ": " + ev.getInfo() : name);
        VpnStatus status = new VpnStatus();
        // Priority 1 marks statuses that become currentStatus; INFO and WARN lower it to 0, so
        // they reach callbacks without replacing the status line.
        status.priority = 1;
        if (name.equals("CONNECTING")) {
            status.nameRes = R.string.connecting;
            status.iconRes = R.drawable.status_connecting;
            status.progress = 30;
        } else if (name.equals("CONNECTED")) {
            status.nameRes = R.string.connected;
            status.iconRes = R.drawable.status_connected;
            status.progress = 100;
            status.connectionInfo = e.connection_info();
            // Written on the engine thread, hence the volatile field; getConnStats measures
            // duration from it.
            connectedAt = System.currentTimeMillis();
        } else if (name.equals("DISCONNECTED")) {
            status.nameRes = R.string.disconnected;
            status.iconRes = R.drawable.status_disconnected;
        } else if (name.equals("AUTH_FAILED")) {
            status.nameRes = R.string.auth_failed;
            status.iconRes = R.drawable.status_error;
        } else if (name.equals("CONNECTION_TIMEOUT")) {
            status.nameRes = R.string.connection_timeout;
            status.iconRes = R.drawable.status_error;
        } else if (name.equals("INFO") || name.equals("WARN")) {
            // the screen acts on the text (a URL to open, a warning to show); the status line stays
            status.nameRes = name.equals("INFO") ? R.string.info_msg : R.string.warn_msg;
            status.priority = 0;
            status.message = ev.getInfo();
        } else if (name.equals("TAP_NOT_SUPPORTED") || name.equals("TUN_IFACE_CREATE")) {
            status.nameRes = name.equals("TAP_NOT_SUPPORTED") ? R.string.tap_not_supported : R.string.tun_iface_create;
            status.iconRes = R.drawable.status_error;
            status.message = ev.getInfo();
        } else {
            status.nameRes = R.string.transport_error;
            status.iconRes = R.drawable.status_error;
            // the client shows a transport error's detail from "via HTTP proxy" on, or all of it
            // when it names no proxy
            status.message = ev.getInfo();
        }
        post(e, status);
    }

    // engine thread, after connect() returned
    private void onEngineEnded(final ClientAPI_OpenVPNClient e) {
        addLog("Engine stopped");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An end from an engine that a newer request replaced must not clear the new
                // session's state.
                if (e != engine)
                    return;
                engine = null;
                running = false;
                connectedAt = 0;
                cancelNotification();
                deliver(coreStatus(R.string.core_thread_inactive));
                stopSelf();
            }
        });
    }

    // Delivers on the main thread a status of the engine that runs (a replaced one is ignored).
    private void post(final ClientAPI_OpenVPNClient e, final VpnStatus status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (e != engine)
                    return;
                // The notification appears only for a CONNECTED status from the current engine.
                if (status.nameRes == R.string.connected)
                    showNotification();
                deliver(status);
            }
        });
    }

    private void deliver(VpnStatus status) {
        // Only the last status is kept while no callback is registered: CONNECTING followed by
        // CONNECTED leaves only CONNECTED pending.
        if (status.priority >= 1)
            currentStatus = status;
        if (callbacks.isEmpty()) {
            pendingStatus = status;
            return;
        }
        ArrayList<StatusCallback> list = new ArrayList<StatusCallback>(callbacks);
        for (int i = 0; i < list.size(); i++)
            list.get(i).onStatusUpdate(status);
    }

    // core thread state: switches the client's form, not shown in the status line
    private static VpnStatus coreStatus(int nameRes) {
        VpnStatus status = new VpnStatus();
        status.nameRes = nameRes;
        return status;
    }

    private void showNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8.0 (API 26) and later need a channel; creating it again with the same id
        // updates it rather than adding a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.vpn_notification_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.status_connected)
                .setContentTitle(getString(R.string.connected))
                .setContentText(profileName != null ? profileName : "")
                .setOngoing(true);
        if (contentIntent != null)
            builder.setContentIntent(contentIntent);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_ID);
    }

    private static void addLog(String text) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe and both the
        // main and engine threads log.
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        synchronized (log) {
            // Entries are stored HTML-escaped, so "a<b" is stored as "a&lt;b".
            log.add(new LogEntry(time + " " + TextUtils.htmlEncode(text)));
        }
    }

    private static int parseInt(String value) {
        try {
            // " 30 " gives 30, while null and "abc" give 0.
            return value != null ? Integer.parseInt(value.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
