package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ContextCompatLike {
    // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app's own process
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColorCompat(Context context, int colorRes) {
        // Context.getColor exists from API 23; the app starts at API 21.
        if (Build.VERSION.SDK_INT >= 23)
            return context.getColor(colorRes);
        return context.getResources().getColor(colorRes);
    }
}
