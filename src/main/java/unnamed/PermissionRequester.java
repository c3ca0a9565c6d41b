package unnamed;

import android.app.Activity;

public class PermissionRequester {
    // The answer comes back to the activity's onRequestPermissionsResult with this request code.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
