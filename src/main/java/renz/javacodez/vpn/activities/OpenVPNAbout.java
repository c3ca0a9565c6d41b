/*
 * Builds the about text from the app name and, on the next line, the installed version name that
 * the package manager reports for this package.
 */
package renz.javacodez.vpn.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.bdnet.vpn.solution.R;

/**
 * About screen: the app's name and version.
 */
public class OpenVPNAbout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        String version = "";
        // If the lookup throws, version stays empty and the screen still shows the name, with an
        // empty value in the about_version format.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        TextView aboutText = findViewById(R.id.about_text);
        aboutText.setText(getString(R.string.app_name) + "\n" + getString(R.string.about_version, version));
    }
}
