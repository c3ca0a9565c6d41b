package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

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
                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            context.getAssets().open("Servers.js"), "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    char[] buffer = new char[4096];
                    int read;
                    while ((read = reader.read(buffer)) > 0) {
                        builder.append(buffer, 0, read);
                    }
                    reader.close();
                    final JSONObject shipped = new JSONObject(builder.toString());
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
