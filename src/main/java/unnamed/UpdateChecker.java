package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Compares the server config that ships in the assets with the one in use. The read runs on a
 * background thread and the answer is delivered on the main thread, so a callback set after
 * start() receives it.
 */
public class UpdateChecker {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UpdateCheckCallback callback;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void setCallback(UpdateCheckCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject shipped = new JSONObject(
                            BaseVpnActivity.readText(context.getAssets().open("Servers.js")));
                    final JSONObject current = ((BaseVpnActivity) context).getServerConfig();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onChecked(shipped, current);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
