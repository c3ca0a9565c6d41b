/*
 * Ends the given activity with a long toast naming the package whenever the package manager knows
 * that package; when getPackageInfo throws NameNotFoundException the method returns and the
 * activity keeps running.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * The app does not run while the named package is installed: the activity finishes.
 */
public class AideGuard {

    public static void verify(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
            return;
        }
        Toast.makeText(activity, "This app does not run while " + packageName + " is installed.",
                Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
