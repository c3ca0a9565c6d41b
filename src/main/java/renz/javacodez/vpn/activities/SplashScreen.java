package renz.javacodez.vpn.activities;

import android.app.Activity;
import android.os.Bundle;

import net.bdnet.vpn.solution.R;

import unnamed.SplashThread;

/**
 * Launcher screen: shows the splash layout while SplashThread waits, then opens OpenVPNClient.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new SplashThread(this).start();
    }
}
