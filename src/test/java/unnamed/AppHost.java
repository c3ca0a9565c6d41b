/*
 * Drives the app inside Robolectric as a device would. `launch()` starts the splash, polls its
 * started-activity queue until the main client screen is asked for, and builds that screen.
 * `pump()` alternates idling the main looper with draining the application's started-service queue
 * into `startService`. The VPN service is built once in the constructor and registered as the bind
 * target, so bind calls reach the same instance that `service()` returns and `close()` destroys.
 * Each test must call `close()` so that activities, dialogs and services do not carry over.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.activities.SplashScreen;
import renz.javacodez.vpn.service.OpenVPNService;

/**
 * The Android host's part, for the tests and the run command: opens the activities the app
 * starts, starts and binds the services it asks for, and runs the main looper. Like Android, it
 * keeps a bound service alive, and it refuses the app's own exit call (Client's restartApp),
 * which would end the test run.
 */
public final class AppHost {
    static {
        // Installed once, when the class loads, for the whole JVM. `checkPermission` allows
        // everything, so only exit calls are filtered.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // An exit is refused only when OpenVPNClient is on the calling stack; an exit from
                // any other code, such as the test runner, goes through.
                for (StackTraceElement e : Thread.currentThread().getStackTrace())
                    if (e.getClassName().equals(OpenVPNClient.class.getName()))
                        throw new SecurityException("the test host keeps the process");
            }
        });
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by service class name, so each service has at most one controller at a time.
     */
    private final Map<String, ServiceController<? extends Service>> services =
            new HashMap<String, ServiceController<? extends Service>>();
    private final ArrayList<ActivityController<? extends Activity>> activities =
            new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Incremented before each startCommand, so the first start id is 1 and ids never repeat within
     * one host.
     */
    private int startId;

    public AppHost() {
        // the app binds the VPN service: it is created and its binder handed on the bind call
        ServiceController<OpenVPNService> vpn = Robolectric.buildService(OpenVPNService.class).create();
        services.put(OpenVPNService.class.getName(), vpn);
        Intent bind = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.ACTION_BIND);
        // Registering the binder that onBind returned means a bindService call from the app
        // connects to the very instance stored in services.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OpenVPNService.class), vpn.get().onBind(bind));
    }

    /** Starts the launcher activity and returns the main screen that it opens. */
    public OpenVPNClient launch() {
        Activity splash = start(new Intent(app, SplashScreen.class));
        Intent next = null;
        // Polls every 50 ms for up to ten seconds; each poll consumes one started-activity
        // request, so a queued request for another screen is passed over.
        long end = System.currentTimeMillis() + 10000;
        // the one that the splash opens (a permission request may be queued before it)
        while ((next == null || !next.getComponent().getClassName().equals(OpenVPNClient.class.getName()))
                && System.currentTimeMillis() < end) {
            pause(50);
            pump();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return (OpenVPNClient) start(next);
    }

    /** Opens the activity that the intent names, as Android would. */
    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the returned activity
            // is already on screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            activities.add(controller);
            // Pumping here gives services that the new screen started during creation their start
            // commands before the caller looks at the screen.
            pump();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and hands the services the intents the app sent them. */
    public void pump() {
        // At most 100 rounds. Each round idles the looper first, so posted work runs and can queue
        // further service starts.
        for (int round = 0; round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent == null)
                return;
            // Intents carrying ACTION_BIND are skipped, since binding to the VPN service was wired
            // in the constructor.
            if (!OpenVPNService.ACTION_BIND.equals(intent.getAction()))
                startService(intent);
        }
    }

    /** Pumps until the condition holds; false after the timeout. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The condition is checked after every pump, at 20 ms spacing; a condition that becomes
        // true during the last pump still returns true.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            pump();
            if (condition.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            pause(20);
        }
    }

    public Service service(Class<? extends Service> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        // Null for a service that was never started or that was removed after stopping itself.
        return controller != null ? controller.get() : null;
    }

    /** Ends the activities and services, so the next test starts on a fresh process state. */
    public void close() {
        // as on Android, a gone screen's dialogs leave the screen with it
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            dialog.dismiss();
        // Skips activities the app already destroyed; the rest go through pause, stop and destroy
        // in Android's order.
        for (ActivityController<? extends Activity> controller : activities)
            if (!controller.get().isDestroyed())
                controller.pause().stop().destroy();
        activities.clear();
        // The VPN service is destroyed here too, so each test needs a new AppHost to get a fresh
        // bound instance.
        for (ServiceController<? extends Service> controller : services.values())
            controller.destroy();
        services.clear();
        // A last idle runs callbacks that the destroy calls posted, before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        try {
            // A service is built and created only on its first start; later intents for the same
            // name reuse the controller, as repeated startService calls do on Android.
            if (controller == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                controller = Robolectric.buildService(cls, intent).create();
                services.put(name, controller);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // withIntent swaps in this intent, so onStartCommand sees this start's action and extras.
        controller.withIntent(intent).startCommand(0, ++startId);
        // a service that stopped itself ends, unless the app is bound to it
        if (shadowOf(controller.get()).isStoppedBySelf() && !name.equals(OpenVPNService.class.getName())) {
            controller.destroy();
            services.remove(name);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can see it; the wait just ends early.
            Thread.currentThread().interrupt();
        }
    }
}
