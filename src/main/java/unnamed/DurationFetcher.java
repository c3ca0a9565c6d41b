/*
 * fetch() only stores the credentials and start() sends them, so fetch must come first. Every
 * start() spawns its own thread that POSTs, parses the answer and hands either a DurationInfo or a
 * message to the main thread through a Handler. The listener is read only when the result is
 * delivered, so it can be set or replaced after start().
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Asks the account server for the account's remaining time.
 *
 * Protocol: HTTP POST to serverUrl with the form fields username and password
 * (application/x-www-form-urlencoded). A 200 answer is JSON
 * {"premium": "...", "vip": "...", "private": "..."}. A JSON answer {"error": "message"} or any
 * other status code is an error. The result goes to the listener on the main thread.
 */
public class DurationFetcher {
    // The account server's address (a stand-in is set for tests and runs).
    public static String serverUrl = "https://account.example/duration";

    /**
     * Tied to the main Looper, so the fetcher can be built on any thread and results still arrive
     * on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DurationListener listener;
    private String username;
    private String password;

    public void setListener(DurationListener listener) {
        this.listener = listener;
    }

    public void fetch(String username, String password) {
        this.username = username;
        this.password = password;
    }

    // Each call asks again on a new thread.
    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                request();
            }
        }).start();
    }

    private void request() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Both values are form-encoded as UTF-8; a null username or password makes encode
            // throw, which ends in postError.
            String body = "username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Non-200 bodies come from the error stream, which can be null when the server sent no
            // body; the text is then empty.
            InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            String text = in != null ? BaseVpnActivity.readText(in) : "";
            conn.disconnect();
            // Example traces: a 200 with {"premium":"3d","vip":"1d","private":"0d"} gives a
            // DurationInfo; a 403 with {"error":"bad login"} posts "bad login"; a 500 with an HTML
            // page fails to parse, json stays null, and "Account server answered 500" is posted.
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                // Only a 200 body must be JSON; a parse failure there is rethrown and posted with
                // its own message.
                if (code == HttpURLConnection.HTTP_OK)
                    throw e;
            }
            if (json != null && json.has("error")) {
                postError(json.getString("error"));
            } else if (code != HttpURLConnection.HTTP_OK) {
                postError("Account server answered " + code);
            } else {
                DurationInfo info = new DurationInfo();
                // A missing key makes getString throw a JSONException, which the outer catch posts
                // as an error.
                info.premiumDuration = json.getString("premium");
                info.vipDuration = json.getString("vip");
                info.privateDuration = json.getString("private");
                postInfo(info);
            }
        } catch (Exception e) {
            postError(e.getMessage());
        }
    }

    private void postInfo(final DurationInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onDurationInfo(info);
            }
        });
    }

    private void postError(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onDurationError(message);
            }
        });
    }
}
