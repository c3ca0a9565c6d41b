package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Reads the server config published at the given URL and offers it when its Version is newer
 * than the one in use. In update mode the user also hears about "no update" and failures.
 */
public class UpdateCheckTask extends AsyncTask<String, Void, String> {
    private final OpenVPNClient client;
    private String error;

    public UpdateCheckTask(OpenVPNClient client) {
        this.client = client;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // The message names the code only, not the address.
            if (code != HttpURLConnection.HTTP_OK)
                throw new IOException("Update server answered " + code);
            String text = BaseVpnActivity.readText(conn.getInputStream());
            conn.disconnect();
            return text;
        } catch (Exception e) {
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result == null)
                throw new IOException(error);
            JSONObject json = new JSONObject(result);
            String version = json.getString("Version");
            String current = OpenVPNClient.getVpnSettings(client).getVersion();
            if (OpenVPNClient.isNewer(client, version, current)) {
                OpenVPNClient.promptUpdate(client, json, version, json.getString("ChangedLog"));
            } else if (OpenVPNClient.isUpdateMode(client)) {
                OpenVPNClient.showNoUpdate(client, current);
            }
        } catch (Exception e) {
            // The silent start-up check says nothing.
            if (OpenVPNClient.isUpdateMode(client))
                client.showToast(e.getMessage());
        }
    }
}
