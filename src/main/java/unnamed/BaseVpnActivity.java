/*
 * Base activity for the VPN screen that binds to OpenVPNService in onCreate and unbinds in
 * onDestroy; its getters answer from the bound service and return empty values until it is bound.
 * Profile changes (import, delete, rename) rebuild the ProfileList and push a made-up VpnStatus
 * through the subclass's StatusCallback so the form refreshes. Connecting runs in two steps:
 * connectWithCallback settles the client certificate alias, then connectWithSettings starts the
 * injector when needed and sends a connect intent to the service. The requestedStart counter,
 * guarded by the instance lock, lets ConnectivityCheck tell whether an injector START already has
 * its connect request.
 */
package unnamed;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.security.KeyChain;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.bdnet.vpn.solution.R;

import org.json.JSONException;
import org.json.JSONObject;

import renz.javacodez.vpn.service.InjectorService;
import renz.javacodez.vpn.service.OpenVPNService;

/**
 * The VPN screen's base: binds to OpenVPNService, holds the profile and proxy lists, the server
 * config file, and the dialogs and requests the screen shares.
 */
public abstract class BaseVpnActivity extends DialogActivity {
    private static final String SERVER_FILE = "Servers.js";

    protected VpnController vpnController;

    private PrefsStore prefs;
    private ProfileList profiles;
    private ProxyProfiles proxyProfiles;
    /**
     * Volatile so a read on any thread sees the latest value set or cleared by the service
     * connection.
     */
    private volatile OpenVPNService service;
    /**
     * True only when bindService succeeded, so releaseVpnResources unbinds at most once; Android
     * throws when a connection that is not bound is unbound.
     */
    private boolean bound;
    // the last injector START (InjectorService.startCount) that has its connect request (see
    // ConnectivityCheck); STARTs before this screen opened are not its own
    private int requestedStart = InjectorService.startCount;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder is ignored, which leaves service null and onPostBind uncalled.
            if (!(binder instanceof OpenVPNService.LocalBinder))
                return;
            service = ((OpenVPNService.LocalBinder) binder).getService();
            // The status callback is registered only when the concrete screen implements
            // StatusCallback; onPostBind runs last, so overrides already see service set.
            if (BaseVpnActivity.this instanceof StatusCallback)
                service.addStatusCallback((StatusCallback) BaseVpnActivity.this);
            onPostBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // From here until the next bind, the getters below give their unbound answers.
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vpnController = new VpnController(this);
        Intent intent = new Intent(this, OpenVPNService.class).setAction(OpenVPNService.ACTION_BIND);
        // BIND_AUTO_CREATE creates the service when it is not running, so the binding works
        // without an earlier startService.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Undoes the binding made in onCreate before the activity is torn down.
        releaseVpnResources();
        super.onDestroy();
    }

    // --- VPN service ---

    public boolean isVpnRunning() {
        // The field is copied once, so the null check and the call use the same instance even if
        // the connection drops in between.
        OpenVPNService s = service;
        return s != null && s.isRunning();
    }

    public VpnProfile getCurrentProfile() {
        // Null until the service is bound and initProfiles has run; otherwise the service's
        // current profile name is looked up in the list.
        if (service == null || profiles == null)
            return null;
        return profiles.findByName(service.getProfileName());
    }

    public ConnStats getConnStats() {
        // Unbound, a fresh ConnStats is returned (zero counts, lastPacketReceived -1), so this
        // never returns null.
        return service != null ? service.getConnStats() : new ConnStats();
    }

    public VpnStatus getCurrentStatus() {
        return service != null ? service.getCurrentStatus() : null;
    }

    public VpnStatus getPendingStatus() {
        return service != null ? service.getPendingStatus() : null;
    }

    // Ends the VPN session; stopService also stops the service itself.
    public void disconnectVpn(boolean stopService) {
        // When bound, the service is stopped directly; when not, an ACTION_DISCONNECT intent
        // reaches it through startService, which also creates the service if it is not running.
        if (service != null)
            service.stopVpn();
        else
            startService(new Intent(this, OpenVPNService.class).setAction(OpenVPNService.ACTION_DISCONNECT));
        // stopService comes after the disconnect request, so the disconnect is sent first.
        if (stopService)
            stopService(new Intent(this, OpenVPNService.class));
    }

    protected void unregisterCallbacks() {
        if (service != null && this instanceof StatusCallback)
            service.removeStatusCallback((StatusCallback) this);
    }

    protected void releaseVpnResources() {
        // bound guards against a second unbind; service is cleared either way, so later getters
        // give their unbound answers.
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        service = null;
    }

    // Shows the client certificate dialog first when the profile holds no client certificate
    // and no alias was chosen for it yet; the choice is kept per profile.
    public void connectWithCallback(VpnProfile profile, final AliasCallback callback) {
        // Without a profile or attached prefs no alias can be looked up or stored, so the callback
        // gets null at once.
        if (profile == null || prefs == null) {
            callback.onAliasSelected(null);
            return;
        }
        final String name = profile.getName();
        // The alias is kept under the profile's name, so each profile remembers its own choice.
        String saved = prefs.getScopedString(name, "client_cert_alias");
        // Either case skips the dialog; a profile that holds its own certificate passes on
        // whatever alias was saved, which may be null.
        if (saved != null || profile.hasClientCert()) {
            callback.onAliasSelected(saved);
            return;
        }
        showClientCertDialog(new AliasCallback() {
            @Override
            public void onAliasSelected(String alias) {
                // The choice is stored before the callback runs, so the next connect of this
                // profile skips the dialog.
                prefs.putScopedString(name, "client_cert_alias", alias);
                callback.onAliasSelected(alias);
            }
        });
    }

    // Starts the VPN service for the profile. The stand-in engine takes the profile text, the
    // server override, the connect timeout and the credentials; the other settings have no
    // meaning for it.
    public void connectWithSettings(String profileName, String serverOverride, String proto, String ipv6,
            String connTimeout, String username, String password, boolean cacheCreds, String pkPassword,
            String response, String alias, String compression, String proxyName, String proxyUsername,
            String proxyPassword, boolean proxyAllowCredsDialog, boolean otherClientInstalled) {
        // profiles is null until initProfiles has run, which gives the same not-found toast as an
        // unknown name.
        VpnProfile profile = profiles != null ? profiles.findByName(profileName) : null;
        if (profile == null) {
            showToast(getResString(R.string.profile_not_found) + ": " + profileName);
            return;
        }
        // The profiles lead through the app's local proxy, which only the Connect button starts;
        // an autostart comes here without it. That START has its connect request: this one.
        if (!InjectorService.isRunning) {
            // The mark is made before startService is called, so it is in place before the service
            // handles the START.
            markConnectRequest(InjectorService.startCount + 1);
            startService(new Intent(this, InjectorService.class).setAction("START"));
        }
        // EXTRA_CONTENT_INTENT carries getPendingIntent(0), a pending intent that opens this
        // activity's class.
        Intent intent = new Intent(this, OpenVPNService.class)
                .setAction(OpenVPNService.ACTION_CONNECT)
                .putExtra(OpenVPNService.EXTRA_PROFILE_NAME, profileName)
                .putExtra(OpenVPNService.EXTRA_PROFILE_TEXT, profile.getText())
                .putExtra(OpenVPNService.EXTRA_SERVER_OVERRIDE, serverOverride)
                .putExtra(OpenVPNService.EXTRA_CONN_TIMEOUT, connTimeout)
                .putExtra(OpenVPNService.EXTRA_USERNAME, username)
                .putExtra(OpenVPNService.EXTRA_PASSWORD, password)
                .putExtra(OpenVPNService.EXTRA_CONTENT_INTENT, getPendingIntent(0));
        startService(intent);
    }

    // --- profiles and preferences ---

    protected void attachPrefs(PrefsStore prefs) {
        this.prefs = prefs;
    }

    // Loads the state kept in the preferences that this class serves: the proxy list.
    protected void loadSavedState() {
        // A new ProxyProfiles is built on every call, so settings saved since the last call are
        // picked up.
        proxyProfiles = new ProxyProfiles(this);
    }

    // The form saved a new choice (profile, proxy or server); when true the saved state is read again.
    public void setConnectedUi(boolean saved) {
        if (saved)
            loadSavedState();
    }

    public void initProfiles() {
        // The list is replaced rather than updated, so every change is followed by a fresh read.
        profiles = new ProfileList(this);
    }

    public ProfileList getProfiles() {
        return profiles;
    }

    public ProxyProfiles getProxyProfiles() {
        return proxyProfiles;
    }

    public ProfileImporter getImporter() {
        // The anonymous subclass rebuilds the list and refreshes the form with the imported name
        // after super.importProfile returns; if it throws, neither step runs.
        return new ProfileImporter(this) {
            @Override
            public String importProfile(String name, String text) {
                String profileName = super.importProfile(name, text);
                initProfiles();
                // Import refreshes with flags 0x28 and the new profile's name; delete and rename
                // use 8.
                refreshForm(0x28, profileName);
                return profileName;
            }
        };
    }

    public void showDeleteDialog(String profileName) {
        // The profile name serves both as the dialog message and as the value handed back to
        // onConfirmed.
        showConfirmDialog(getResString(R.string.delete_profile_title), profileName, profileName);
    }

    // the delete dialog's answer
    @Override
    public void onConfirmed(String profileName) {
        // The list is rebuilt even when it was null, and the form is refreshed with no profile
        // named.
        if (profiles != null)
            profiles.remove(profileName);
        initProfiles();
        refreshForm(8, null);
    }

    public void renameProfile(String from, String to) {
        // Nothing is rebuilt or refreshed when the list is missing or rename returns false.
        if (profiles != null && profiles.rename(from, to)) {
            initProfiles();
            refreshForm(8, to);
        }
    }

    // A profile list change refreshes the form: a status with the flags and the profile to show.
    private void refreshForm(int flags, String profileName) {
        // Screens that do not implement StatusCallback get no refresh; the status carries only
        // flags and a name, with every other field left at its VpnStatus default.
        if (this instanceof StatusCallback) {
            VpnStatus status = new VpnStatus();
            status.flags = flags;
            status.profileName = profileName;
            ((StatusCallback) this).onStatusUpdate(status);
        }
    }

    // --- server config ---

    // Servers.js in the files folder, else the copy in the assets.
    public JSONObject getServerConfig() throws JSONException {
        try {
            File file = new File(getFilesDir(), SERVER_FILE);
            // A copy written by writeServerFile takes precedence over the bundled asset, so a
            // written config is the one read from then on.
            return new JSONObject(readText(file.exists() ? new FileInputStream(file) : getAssets().open(SERVER_FILE)));
        } catch (IOException e) {
            // IO failures are wrapped so callers catch one exception type; the message is the
            // original exception's toString.
            throw new JSONException(e.toString());
        }
    }

    // The stream's UTF-8 text; the stream is closed.
    static String readText(InputStream in) throws IOException {
        return new String(readBytes(in), "UTF-8");
    }

    // The stream's bytes; the stream is closed.
    static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; the finally block
            // closes the stream on success and on failure alike.
            while ((n = in.read(buf)) > 0)
                bytes.write(buf, 0, n);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    public void writeServerFile(JSONObject config) throws IOException {
        OutputStream out = new FileOutputStream(new File(getFilesDir(), SERVER_FILE));
        try {
            // The whole config is written as one JSON text, replacing any earlier file because
            // FileOutputStream truncates by default.
            out.write(config.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static String encodeCert(String text) {
        try {
            // UTF-8 is always supported, so the wrapped exception is not expected; NO_WRAP keeps
            // the Base64 on one line, and decodeCert reverses this.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decodeCert(String encoded) {
        try {
            // Expects input made by encodeCert; Base64.decode throws IllegalArgumentException on
            // text that is not valid Base64.
            return new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // h:mm:ss
    public static String formatDuration(long seconds) {
        // For 3725 seconds: 3725/3600 = 1 hour, (3725/60)%60 = 2 minutes, 3725%60 = 5 seconds,
        // giving 1:02:05; hours are not capped, so 90000 seconds gives 25:00:00.
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    // --- small helpers ---

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void showDialog(String title, String message) {
        // A message dialog with no callback; showAttentionWarning below passes one.
        showMessageDialog(title, message, null);
    }

    public void showAttentionWarning(String title, String message, WarningCallback callback) {
        showMessageDialog(title, message, callback);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public boolean isPackageInstalled(String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Asks for read access to storage (answer in onRequestPermissionsResult with this code), else
    // lets the user pick a file; the path reaches onActivityResult(requestCode, RESULT_OK, data)
    // in the extra RESULT_PATH.
    public void requestFileSelect(final int requestCode, int titleRes) {
        // Without read permission the request is made and the method returns; the chooser is not
        // shown in this call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, requestCode);
            return;
        }
        // The chooser starts at the external storage root and offers both folders and files.
        FileChooserDialog dialog = new FileChooserBuilder()
                .withContext(this)
                .withFragmentManager(getFragmentManager())
                .setCancelable(true)
                .addType("dir")
                .addType("file")
                .setStartPath(Environment.getExternalStorageDirectory().toString())
                .setTitle(getResString(titleRes))
                .build();
        dialog.show();
        dialog.setCallback(new FileChooserDialog.ChosenListener() {
            @Override
            public void onChosen(String path) {
                // The chosen path goes to this activity's own onActivityResult, so it is handled
                // like a result from another activity.
                onActivityResult(requestCode, RESULT_OK, new Intent().putExtra("RESULT_PATH", path));
            }
        });
    }

    // The menu's import items; the file chosen reaches onActivityResult with code 2 or 3.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.import_profile)
            requestFileSelect(2, R.string.select_profile);
        else if (item.getItemId() == R.id.import_pkcs12)
            requestFileSelect(3, R.string.select_pkcs12);
        else
            return super.onOptionsItemSelected(item);
        // true tells the framework the item was handled here; any other item goes to the
        // superclass.
        return true;
    }

    // Hands a PKCS#12 file to the system's KeyChain install screen.
    public void importPkcs12(String path) {
        try {
            File file = new File(path);
            // readBytes reads the whole bundle into memory and closes the file stream.
            byte[] bundle = readBytes(new FileInputStream(file));
            String name = file.getName();
            // Strips the last extension: client.p12 becomes client, while .p12, with its dot at
            // index 0, keeps its full name.
            if (name.lastIndexOf('.') > 0)
                name = name.substring(0, name.lastIndexOf('.'));
            Intent intent = KeyChain.createInstallIntent();
            intent.putExtra(KeyChain.EXTRA_PKCS12, bundle);
            intent.putExtra(KeyChain.EXTRA_NAME, name);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, from a missing file to a failed startActivity, ends here as a short
            // toast with the exception's message.
            showToast(e.getMessage());
        }
    }

    // --- overridables ---

    public void onPostBind() {
    }

    /**
     * These hooks do nothing here; subclasses override the ones they need.
     */
    public void onCustomPayloadSet(String payload) {
    }

    public void onCustomPayloadCleared() {
    }

    // ConnectivityCheck's request to connect, once the injector's proxy answers a START
    public void onConnectRequest() {
    }

    public PendingIntent getPendingIntent(int requestCode) {
        // FLAG_UPDATE_CURRENT keeps one pending intent per request code and replaces its extras;
        // the intent targets the runtime class of this screen.
        return PendingIntent.getActivity(this, requestCode, new Intent(this, getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // --- ConnectivityCheck ---

    // Until bound, whether the VPN runs is not known.
    boolean isBound() {
        // Checks service rather than bound, so it stays false from bindService until
        // onServiceConnected.
        return service != null;
    }

    synchronized boolean hasConnectRequest(int start) {
        // A start counts as requested when it is not newer than the mark; with requestedStart at
        // 4, starts 3 and 4 have a request and start 5 does not.
        return start <= requestedStart;
    }

    synchronized void markConnectRequest(int start) {
        // Math.max keeps the mark from moving back, so marking an older start never undoes a newer
        // mark.
        requestedStart = Math.max(requestedStart, start);
    }
}
