/*
 * Holds the splash screen for about 3.5 seconds on its own thread, then opens OpenVPNClient
 * without animation and closes the splash activity.
 */
package unnamed;

import android.content.Intent;

import renz.javacodez.vpn.activities.OpenVPNClient;
import renz.javacodez.vpn.activities.SplashScreen;

public class SplashThread extends Thread {

    private final SplashScreen activity;

    public SplashThread(SplashScreen splashScreen) {
        activity = splashScreen;
    }
    @Override
    public void run() {
        try {
            int waited = 0;
            // Splash screen pause time
            while (waited < 3500) {
                sleep(100);
                waited += 100;
            }
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            Intent intent = new Intent(activity, OpenVPNClient.class);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();

        } catch (InterruptedException e) {
        }
        finally {
            // Runs on every exit, including an interrupt, so the splash activity is closed even
            // when OpenVPNClient was never started.
            activity.finish();
        }

    }

}
