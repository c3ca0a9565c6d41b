package unnamed;

import android.content.Context;
import android.content.Intent;

import renz.javacodez.vpn.service.InjectorService;

/**
 * Stops the local injector proxy (InjectorService) for an activity.
 */
public class VpnController {

    private final Context context;

    public VpnController(Context context) {
        this.context = context;
    }

    public void stop() {
        // The form reads the injector as stopped from now on (a VPN status may reach it before
        // the STOP intent does); the STOP intent ends it.
        InjectorService.isRunning = false;
        Intent intent = new Intent(context, InjectorService.class);
        intent.setAction("STOP");
        context.startService(intent);
    }
}
