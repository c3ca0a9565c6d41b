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
        Intent intent = new Intent(context, InjectorService.class);
        intent.setAction("STOP");
        context.startService(intent);
    }
}
