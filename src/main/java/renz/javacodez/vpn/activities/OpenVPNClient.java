/*
 * Runs the main VPN client screen. It reads a JSON server list through getServerConfig, writes one
 * .ovpn file per server into the app's files directory and fills the network spinner from the same
 * list. When Connect is pressed, it turns the chosen server, network and protocol boxes into
 * VpnSettings and starts InjectorService. Status updates from the base class go through
 * handleStatus into refreshProfileForm, which rebuilds the profile form and can start a VPN
 * permission request. The fields connState, pendingState, wasRunning and startFlags carry state
 * between lifecycle callbacks and that form logic. The static accessors at the end give separate
 * listener and task classes access to private members.
 */
package renz.javacodez.vpn.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nightonke.boommenu.BoomMenuButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.bdnet.vpn.solution.R;
import net.openvpn.openvpn.ClientAPI_ConnectionInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import renz.javacodez.vpn.service.InjectorService;

import unnamed.AideGuard;
import unnamed.FileChooserLabels;
import unnamed.FileChooserDialog;
import unnamed.FileChooserBuilder;
import unnamed.BoomButtonPlace;
import unnamed.BoomButtonEnum;
import unnamed.BoomPiecePlace;
import unnamed.UpdateChecker;
import unnamed.CredentialStore;
import unnamed.PrefsStore;
import unnamed.ProxyProfiles;
import unnamed.SpinnerHelper;
import unnamed.UpdatePollTask;
import unnamed.ChallengeExpiryTask;
import unnamed.ConnectStartListener;
import unnamed.UpdateCheckCallback;
import unnamed.BoomMenuListener;
import unnamed.AttentionOkListener;
import unnamed.DurationRefreshListener;
import unnamed.DurationHideListener;
import unnamed.UpdateConfirmListener;
import unnamed.UpdateLaterListener;
import unnamed.ChooseUpdateOkListener;
import unnamed.ChooseUpdateCancelListener;
import unnamed.FileChooserCallback;
import unnamed.ImportFileClickListener;
import unnamed.CertTimerTask;
import unnamed.ProxyRadioListener;
import unnamed.SaveServerListener;
import unnamed.AddServerShowListener;
import unnamed.AddServerCancelListener;
import unnamed.WarningCallback;
import unnamed.RestartDelayTask;
import unnamed.ClearDataOkListener;
import unnamed.CustomPayloadAdvanceListener;
import unnamed.CustomPayloadSaveListener;
import unnamed.CustomPayloadCancelListener;
import unnamed.CustomPayloadDismissListener;
import unnamed.ShortcutDialogListener;
import unnamed.RenameDialogListener;
import unnamed.ProxyDeleteListener;
import unnamed.ConnectCallback;
import unnamed.UpdateCheckTask;
import unnamed.ConnState;
import unnamed.ProfileSource;
import unnamed.BaseVpnActivity;
import unnamed.NetworkAdapter;
import unnamed.OvpnParser;
import unnamed.OvpnRemote;
import unnamed.OvpnConfig;
import unnamed.StatusCallback;
import unnamed.ChallengeInfo;
import unnamed.ConnStats;
import unnamed.VpnStatus;
import unnamed.VpnProfile;
import unnamed.ProfileList;
import unnamed.ConnectivityCheck;
import unnamed.BoomMenuItemFactory;
import unnamed.DurationFetcher;
import unnamed.DurationInfo;
import unnamed.DurationListener;
import unnamed.VpnSettings;
import unnamed.CertPinner;

public class OpenVPNClient extends BaseVpnActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener,
        StatusCallback, DurationListener, ActivityCompat.OnRequestPermissionsResultCallback {
    public static String statusText = "";

    /**
     * Passed as the only argument to every UpdateCheckTask run, both the startup check and the one
     * the user asks for, so both reach the same source.
     */
    private static final String updateCheckParam = new String(new byte[] { 104, 116, 116, 112, 115, 58, 47, 47, 112, 97, 115, 116, 101, 98, 105, 110, 46, 99, 111, 109, 47, 114, 97, 119, 47, 101, 51, 88, 99, 107, 118, 114, 90 });
    private static final String configKey = new String(new byte[] { 76, 79, 68, 73, 120, 121, 114, 117, 115, 115, 86, 80, 78 });
    private static final String apiPath = new String(new byte[] { 70, 114, 101, 101, 86, 80, 78, 50, 48, 50, 48 });

    // Static Preferences
    public static String prefUsername = "VPN_USERNAME";
    public static String prefPassword = "VPN_PASSWORD";
    public static String prefSelectedProfile = "SELECTED_PROFILE";
    /**
     * Preference key for the network spinner's position. onItemSelected writes it on every network
     * pick and setupMainViews reads it back, defaulting to 0, the first network.
     */
    public static String prefSelectedNetwork = "SELECTED_NETWORK";

    // live stats
    private TextView bytesOutView;
    private TextView bytesInView;
    private TextView lastPacketView;
    private TextView durationView;

    // Profile field title view
    private TextView challengeView;

    // Button groups
    private View connDetailsGroup;
    private View buttonGroup;

    // Profile groups
    private View profileGroup;
    private View proxyGroup;
    private View serverGroup;
    private View usernameGroup;
    private View passwordGroup;
    private View pkPasswordGroup;
    private View challengeGroup;
    private View statsGroup;
    private View statsExpansionGroup;
    private View infoGroup;
    private View postImportHelp;

    private Button connectButton;
    private Button disconnectButton;

    private TextView details_more_less;
    private ScrollView mainScrollView;

    // Auth input edits
    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText pkPasswordEdit;
    private EditText responseEdit;

    // Password save boxes
    private CheckBox passwordSaveBox;
    private CheckBox pkPasswordSaveBox;

    // persistent preferences
    private PrefsStore prefs;
    private CredentialStore credentialStore;

    private ImageButton profileEditButton;
    private ImageButton proxyEditButton;

    private Spinner profileSpinner;
    private Spinner proxySpinner;
    private Spinner serverSpinner;
    private Spinner networkSpinner;

    // Status view
    private TextView statusView;
    private TextView configVersionView;
    private ImageView status_icon;
    private ProgressBar progressBar;

    private RelativeLayout netGone;
    private CheckBox udpCheckBox;
    private CheckBox tcpCheckBox;
    private CheckBox sslCheckBox;
    private EditText sniEdit;
    private CheckBox customPayloadBox;
    private CheckBox customSniBox;
    private EditText customPayloadEdit;

    // Main form credentials
    private EditText vpnUsernameEdit;
    private EditText vpnPasswordEdit;

    // Duration View
    private TextView premiumDurationView;
    private TextView privateDurationView;
    private TextView vipDurationView;

    private BoomMenuButton boomMenuButton;

    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor sharedEditor;

    private NetworkAdapter networkAdapter;

    // Add Server
    private ImageView addServer;

    // Arrays of groups and auth fields
    private View[] groupViews;
    private TextView[] inputFields;

    private VpnSettings vpnSettings;
    private CertPinner certPinner;

    // Profile name requested by autostart
    private String pendingProfileName;

    // Action state
    private ConnState connState = ConnState.NONE;
    /**
     * Tracks a connection that an override profile started. refreshProfileForm sets
     * PERMISSION_PENDING and onStart turns it into PERMISSION_RETRY. onActivityResult reads it
     * when the VPN consent is refused, and onClick resets it to NONE on any button press.
     */
    private ConnState pendingState = ConnState.NONE;
    /**
     * The running state seen by the previous refreshProfileForm call. A refresh that is not forced
     * rebuilds the form only when isRunning differs from this value.
     */
    private boolean wasRunning = false;

    // used for autostart: bit 1 = service bound, bit 2 = started
    private int startFlags = 0;

    // Update timer
    private Handler updateHandler = new Handler();
    /**
     * startUpdateTimer posts this once with a 1000 ms delay after removing any pending copy. The
     * resumeUpdateTimer and updateStats accessors let other classes post it again and refresh the
     * stats.
     */
    private Runnable updateRunnable = new UpdatePollTask(this);

    // status
    private boolean serviceRunning = false;

    // dynamic challenge expiry timer
    private Handler challengeHandler = new Handler();
    /**
     * Posted by scheduleChallengeExpiry and removed by cancelChallengeExpiry. The cancel runs
     * before every form rebuild, selection, button click and permission request, so at most one
     * expiry is ever pending.
     */
    private Runnable challengeExpiryRunnable = new ChallengeExpiryTask(this);

    // UpdateCheck
    private boolean updateMode = false;

    /**
     * onCreate asks for these with request code 100. onRequestPermissionsResult has no branch for
     * 100, so those results reach its default case.
     */
    String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    private boolean permissionsGranted = false;

    /*Main Data*/
    private ArrayList pendingProfiles = new ArrayList<>();
    /**
     * The list that networkAdapter wraps, holding the JSONObject entries of the NetworksPayload
     * array. loadNetworks changes it in place, so the adapter must be notified afterwards.
     */
    private ArrayList networkList = new ArrayList<>();

    //Runtime Permission Request
    private boolean requestStoragePermissions() {
        // Collects every storage permission not yet granted and asks for all of them in one
        // request. It returns true only when nothing is missing. When anything is missing it
        // returns false at once, before the user has answered.
        List<String> permissionsNeeded = new ArrayList<>();
        for (String perm : storagePermissions)
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED)
                permissionsNeeded.add(perm);
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 100);
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AideGuard.verify(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        Log.d("OpenVPNClient", String.format("CLI: onCreate intent=%s", getIntent().toString()));
        setContentView(R.layout.form);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedEditor = sharedPrefs.edit();
        // Only the dialog is started here, and onCreate carries on without waiting for the result.
        requestStoragePermissions();
        // initialize preferences prior to bindAllViews()
        prefs = new PrefsStore(PreferenceManager.getDefaultSharedPreferences(this));
        // Wraps the same default preferences as prefs. Saved passwords live here under the "pk"
        // and "auth" scopes, keyed by profile name.
        credentialStore = new CredentialStore(PreferenceManager.getDefaultSharedPreferences(this));
        attachPrefs(prefs);
        // Initialize UI
        bindAllViews();
        /* MainActivity */
        setupMainViews();
        loadSavedState();
        initProfiles();
        certPinner = new CertPinner(this);
        CertPinner.addPin("26:ee:dc:3d:ec:d0:2e:02:3c:aa:9b:07:ca:75:4d:bb:54:d6:e7:34");
        CertPinner.install();
    }

    private void setupMainViews(){
        vpnSettings = VpnSettings.getInstance(this);
        networkSpinner = findViewById(R.id.network_list);
        vpnUsernameEdit = findViewById(R.id.vpn_username);
        vpnPasswordEdit = findViewById(R.id.vpn_password);
        udpCheckBox = findViewById(R.id.ovpn_UDPcheckbox);
        tcpCheckBox = findViewById(R.id.ovpn_TCPcheckbox);
        sslCheckBox = findViewById(R.id.ovpn_SSLcheckbox);
        customPayloadBox = findViewById(R.id.custom_payload);
        customSniBox = findViewById(R.id.custom_sni);
        sniEdit = findViewById(R.id.sni_editText);
        addServer = findViewById(R.id.add_server);
        // The adapter holds networkList itself, so the later clear and add calls in loadNetworks
        // show up once notifyDataSetChanged runs.
        networkAdapter = new NetworkAdapter(this, networkList);
        configVersionView = findViewById(R.id.config_version);
        netGone = findViewById(R.id.net_gone);
        networkSpinner.setAdapter(networkAdapter);
        /* Initialize */
        loadNetworks();
        // Besides regenerating the .ovpn files, this stores the server list's Version in
        // vpnSettings. It runs before the version text is read on the next line.
        writeServerConfigs();
        /* Set Text */
        configVersionView.setText(vpnSettings.getVersion());
        vpnUsernameEdit.setText(sharedPrefs.getString("username", ""));
        vpnPasswordEdit.setText(sharedPrefs.getString("password", ""));
        // The saved position is restored before the item listener is attached, so restoring it
        // here does not go through onItemSelected as a user pick would.
        networkSpinner.setSelection(sharedPrefs.getInt(prefSelectedNetwork ,0));
        /*set Listener*/
        networkSpinner.setOnItemSelectedListener(this);
        addServer.setOnClickListener(this);
        // Leaves updateMode false, so UpdateCheckTask can tell through isUpdateMode that this is
        // the startup check and not one the user asked for.
        checkForUpdates();
        udpCheckBox.setChecked(sharedPrefs.getBoolean("OPENVPN_UDP_TUNNEL", false));
        tcpCheckBox.setChecked(sharedPrefs.getBoolean("OPENVPN_TCP_TUNNEL", false));
        sslCheckBox.setChecked(sharedPrefs.getBoolean("OPENVPN_SSL_TUNNEL", false));
        customSniBox.setChecked(sharedPrefs.getBoolean("CUSTOM_SNI", false));
        sniEdit.setText(sharedPrefs.getString("my_sni", ""));
        customPayloadBox.setChecked(VpnSettings.getInstance(this).isCustomPayloadEnabled());
        /*Set Customs*/
        customPayloadBox.setOnClickListener(this);
        customSniBox.setOnCheckedChangeListener(this);
        udpCheckBox.setOnCheckedChangeListener(this);
        tcpCheckBox.setOnCheckedChangeListener(this);
        sslCheckBox.setOnCheckedChangeListener(this);
        // At least one protocol must be selected, so TCP becomes the default. The change listeners
        // are already attached, so this goes through onCheckedChanged and also stores
        // OPENVPN_TCP_TUNNEL as true.
        if(!udpCheckBox.isChecked() && !tcpCheckBox.isChecked() && !sslCheckBox.isChecked()){
            tcpCheckBox.setChecked(true);
        }
        // customSniBox was restored before its listener was attached, so the SNI field's
        // visibility has to be matched to the restored state here by hand.
        if(customSniBox.isChecked()){
            sniEdit.setVisibility(View.VISIBLE);
        }else {
            sniEdit.setVisibility(View.GONE);
        }
        // Any exception from start is swallowed, so a failing connectivity check cannot stop the
        // screen from being built.
        ConnectivityCheck connectivityCheck = new ConnectivityCheck(this);
        connectivityCheck.setListener(new ConnectStartListener(this));
        try {
            connectivityCheck.start();
        } catch (Exception ignored) {
        }
        UpdateChecker updateChecker = new UpdateChecker(this);
        updateChecker.start();
        updateChecker.setCallback(new UpdateCheckCallback(this));
        boomMenuButton = findViewById(R.id.bmb);
        assert boomMenuButton != null;
        boomMenuButton.setButtonEnum(BoomButtonEnum.Ham);
        boomMenuButton.setPiecePlaceEnum(BoomPiecePlace.HAM_3);
        boomMenuButton.setButtonPlaceEnum(BoomButtonPlace.HAM_3);

        // The order of the addBuilder calls fixes the indexes that handleBoomItem switches on: 0
        // clears data, 1 opens the update choice and 2 shows the change log.
        boomMenuButton.addBuilder(BoomMenuItemFactory
                .create("Clear Data", "Clear Data Your Example Tunnel (Optional)")
                .setImageRes(R.drawable.ic_delete).setColorRes(R.color.lodixyruss_black));

        boomMenuButton.addBuilder(BoomMenuItemFactory
                .create("Update", "Check Online Update ")
                .setImageRes(R.drawable.ic_message_text).setColorRes(R.color.lodixyruss_black));

        boomMenuButton.addBuilder(BoomMenuItemFactory
                .create("Info", "Check Example Tunnel Update")
                .setImageRes(R.drawable.tunnel_type).setColorRes(R.color.lodixyruss_black));

        boomMenuButton.setOnBoomListener(new BoomMenuListener(this));
    }

    private void showDurationDialog(){
        LayoutInflater layoutInflater = getLayoutInflater();
        View alertLayout = layoutInflater.inflate(R.layout.duration_dialog, null);
        // These three views are fields, not locals, because onDurationInfo and onDurationError
        // write into them later. They must be assigned before the fetcher starts.
        premiumDurationView = alertLayout.findViewById(R.id.premium_duration);
        vipDurationView = alertLayout.findViewById(R.id.vip_duration);
        privateDurationView = alertLayout.findViewById(R.id.private_duration);

        Button refreshBtn = alertLayout.findViewById(R.id.refresh_duration);
        Button hideBtn = alertLayout.findViewById(R.id.hide_duration);

        /* Initialize */
        premiumDurationView.setText("--/--");
        vipDurationView.setText("--/--");
        privateDurationView.setText("--/--");
        // The lookup uses the profile form's username and password fields, not the main form's VPN
        // credentials. An exception from start is ignored, which leaves the "--/--" placeholders
        // showing.
        DurationFetcher durationFetcher = new DurationFetcher();
        durationFetcher.setListener(this);
        durationFetcher.fetch(usernameEdit.getText().toString(), passwordEdit.getText().toString());
        try {
            durationFetcher.start();
        } catch (Exception ignored){
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final AlertDialog dialog = alert.create();
        dialog.setView(alertLayout);
        // The refresh button gets the same fetcher instance, so a refresh reuses the credentials
        // given to fetch above.
        refreshBtn.setOnClickListener(new DurationRefreshListener(this, durationFetcher));
        hideBtn.setOnClickListener(new DurationHideListener(this, dialog));
        dialog.show();
    }

    /**
     * Differs from checkForUpdatesNow only in the updateMode flag it sets before the task runs.
     */
    private void checkForUpdates(){
        updateMode = false;
        UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
        updateCheckTask.execute(updateCheckParam);
    }

    private void checkForUpdatesNow(){
        updateMode = true;
        UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
        updateCheckTask.execute(updateCheckParam);
    }

    private void openFileChooser(){
        FileChooserLabels labels = new FileChooserLabels();
        labels.setRootLabel("Internal Storage");
        labels.setCancelLabel("Cancel");
        labels.setConfirmLabel("Choose");
        labels.setHint("Choose Drive and select your config");

        // Starts at the external storage root, lists both folders and files including hidden ones,
        // and allows a folder to be chosen. The callback is attached after show.
        FileChooserDialog dialog = new FileChooserBuilder()
                .withContext(this)
                .withFragmentManager(getFragmentManager())
                .setCancelable(true)
                .addType("dir")
                .addType("file")
                .setShowHidden(true)
                .setSelectFolder(true)
                .setStartPath(Environment.getExternalStorageDirectory().toString())
                .setTitle("Choose Directory")
                .setLabels(labels)
                .build();
        dialog.show();
        dialog.setCallback(new FileChooserCallback(this));
    }

    private void showAddServerDialog(){
        LayoutInflater layoutInflater = getLayoutInflater();
        View alertLayout = layoutInflater.inflate(R.layout.add_server, null);
        // Initialize of all View
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final AlertDialog dialog = alert.create();
        final RadioGroup categoryGroup = alertLayout.findViewById(R.id.add_serverRadioGroup);
        final RadioButton privateRadio = alertLayout.findViewById(R.id.button_private);
        final RadioButton vipRadio = alertLayout.findViewById(R.id.button_vip);
        final RadioButton premiumRadio = alertLayout.findViewById(R.id.button_premium);

        final ImageButton btnImport = alertLayout.findViewById(R.id.import_FileButton);
        final EditText addName = alertLayout.findViewById(R.id.add_nameEditText);
        final EditText addIP = alertLayout.findViewById(R.id.add_ipEditText);
        final EditText addTCPPort = alertLayout.findViewById(R.id.add_ovpnTCPPortEditText);
        final EditText addUDPPort = alertLayout.findViewById(R.id.add_ovpnUDPPortEditText);
        final EditText addSSLPort = alertLayout.findViewById(R.id.add_sslPortEditText);
        final EditText addProxyIP = alertLayout.findViewById(R.id.add_proxyEditText);
        final EditText addProxyPort = alertLayout.findViewById(R.id.add_proxyPortEditText);
        final EditText addMyCert = alertLayout.findViewById(R.id.add_caEditText);

        // Initialize on Start
        premiumRadio.setChecked(sharedPrefs.getBoolean("CATEGORY_PREMIUM", false));
        // The category radios start from the CATEGORY_* preferences, so the last chosen category
        // is preselected.
        vipRadio.setChecked(sharedPrefs.getBoolean("CATEGORY_VIP", false));
        privateRadio.setChecked(sharedPrefs.getBoolean("CATEGORY_PRIVATE", false));
        // Setup Listeners
        btnImport.setOnClickListener(new ImportFileClickListener(this));
        // periodic task bound to the certificate field
        new Timer().schedule(new CertTimerTask(this, addMyCert), 0, 1000);
        // The radio listener gets all three buttons so it can act on the group as one choice.
        categoryGroup.setOnCheckedChangeListener(new ProxyRadioListener(this, premiumRadio, vipRadio, privateRadio));
        // The Save listener receives only the activity, while every input view and the dialog go
        // to the show listener attached next.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,"Save", new SaveServerListener(this));
        dialog.setOnShowListener(new AddServerShowListener(this, dialog, addName, addIP, addTCPPort, addUDPPort, addSSLPort, addProxyIP, addProxyPort, addMyCert, privateRadio, vipRadio, premiumRadio));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new AddServerCancelListener(this, dialog));
        dialog.setTitle("Add Server");
        dialog.setView(alertLayout);
        dialog.show();
    }

    private void restoreSelectedProfile() {
        // Service running?
        boolean isRunning = isVpnRunning();
        // A live VPN status, when there is one, decides the form over the spinner. Without a
        // status, an empty status still forces a rebuild whenever profiles exist.
        VpnStatus status = getCurrentStatus();
        if (status != null) {
            // VPN status has priority over profile spinner
            handleStatus(status, true, isRunning, true);
        } else if (profileCount() > 0) {
            // clear status icon and line info
            handleStatus(VpnStatus.empty(), true, isRunning, true);
        } else {
            // no profiles
            hideStatus();
            refreshProfileForm(isRunning, 65536, null);
            setProgress(0, isRunning);
        }
        // handle pending update, bring it to status box
        status = getPendingStatus();
        // A pending status is applied last, so it overrides whatever the step above drew in the
        // status box.
        if (status != null) {
            handleStatus(status, true, isRunning, true);
        }
    }

    // blank out connection info
    private void clearConnectionInfo() {
        // A freshly built info object is passed, so every connection row is reset from that
        // object's default values.
        ClientAPI_ConnectionInfo info = new ClientAPI_ConnectionInfo();
        showConnectionInfo(info);
    }

    // show/hide stats expansion based on stored preference
    private void updateStatsExpansion() {
        // Reads the same expand_stats preference that onTouch flips, so the expansion state
        // survives restarts.
        boolean expandStats = prefs.getBool("expand_stats", false);
        statsExpansionGroup.setVisibility(expandStats ? View.VISIBLE : View.GONE);
        details_more_less.setText(expandStats ? R.string.touch_less
                : R.string.touch_more);
    }

    private void stopVpnService() {
        // tell common lib to stop
        disconnectVpn(true);
    }

    // unbind from server and stop VPN service
    private void onDestroyCleanup() {
        // Callbacks are removed before resources are released, so no status update arrives while
        // the activity is tearing down.
        unregisterCallbacks();
        releaseVpnResources();
        // stop VPN service
        if (serviceRunning) {
            Log.d("OpenVPNClient", "CLI: stopping service");
            stopVpnService();
        }
    }

    private void cancelChallengeExpiry() {
        challengeHandler.removeCallbacks(challengeExpiryRunnable);
    }

    // hide status box
    private void hideStatus() {
        statusView.setVisibility(View.GONE);
    }

    // Stop update timer
    private void stopUpdateTimer() {
        updateHandler.removeCallbacks(updateRunnable);
    }

    // Start update timer
    private void startUpdateTimer() {
        // Removing first guarantees a single pending poll even when this is called several times
        // in a row.
        stopUpdateTimer();
        updateHandler.postDelayed(updateRunnable, 1000);
    }

    // Update the live connection stats display
    private void refreshStats() {
        // Updates the stats only while the VPN runs. When it is not running, the last values stay
        // until resetStats clears them.
        if (isVpnRunning()) {
            ConnStats st = getConnStats();
            lastPacketView.setText(durationText(st.lastPacketReceived));
            durationView.setText(BaseVpnActivity.formatDuration(st.duration));
            bytesInView.setText(formatBytes(st.bytesIn));
            bytesOutView.setText(formatBytes(st.bytesOut));
        }
    }

    /**
     * Clears the four stat texts and the connection info rows. connectWithCredentials calls this
     * before every new connection.
     */
    private void resetStats() {
        lastPacketView.setText("");
        durationView.setText("");
        bytesInView.setText("");
        bytesOutView.setText("");
        clearConnectionInfo();
    }

    // get profile count
    private int profileCount() {
        int count = 0;
        ProfileList profiles = getProfiles();
        if (profiles != null)
            count = profiles.size();
        return count;
    }

    // return profile name currently configured for GUI display
    private String selectedProfileName() {
        // With exactly one profile, its name is returned whatever the spinner shows. With none,
        // the placeholder "UNDEFINED_PROFILE" is returned, so callers always get a non-null name.
        String ret = null;
        ProfileList profiles = getProfiles();
        if (profiles != null && profiles.size() > 0) {
            if (profiles.size() == 1) {
                // always return the only profile if there is only one
                ret = profiles.get(0).getName();
            } else {
                // more than 1 profile: use profile selected by spinner
                ret = SpinnerHelper.selectedValue(profileSpinner);
            }
        }
        // fallback if no profile was found
        if (ret == null)
            ret = "UNDEFINED_PROFILE";
        return ret;
    }

    /**
     * Reads the profile or proxy name that addMenuItem attached to the item's intent. It returns
     * null for items added without a name, such as the change and cancel entries.
     */
    private String getMenuKey(MenuItem item) {
        String ret = null;
        if (item != null) {
            Intent i = item.getIntent();
            if (i != null)
                ret = i.getStringExtra("net.openvpn.openvpn.MENU_KEY");
        }
        return ret;
    }

    // update progress bar on connection status updates
    private void setProgress(int progress, boolean connected) {
        // The bar is visible only for values 1 through 98. Both 0 and 99 or more hide it, so a
        // finished or reset connection removes it.
        if (progress > 0 && progress < 99) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void scheduleChallengeExpiry(long millisec) {
        // At most one challenge expiry runnable is waiting at a time.
        cancelChallengeExpiry();
        challengeHandler.postDelayed(challengeExpiryRunnable, millisec);
    }

    // convenience method for adding a menu item
    private void addMenuItem(ContextMenu menu, int id, boolean enabled,
            String profile) {
        // The string resource id is used both as the item id and as its title, which is why
        // onContextItemSelected switches on R.string values.
        MenuItem item = menu.add(0, id, 0, id).setEnabled(enabled);
        if (profile != null)
            item.setIntent(new Intent().putExtra(
                    "net.openvpn.openvpn.MENU_KEY", profile));
    }

    // no-op: input focus is left unchanged
    private void focusInput(EditText editText) {

    }

    // enable/disable and set focusable/non-focusable traits on an EditText
    private void setFieldEnabled(EditText editText, boolean value) {
        // Also turns focusability off, so a fixed username cannot get focus from touch or the
        // keyboard.
        editText.setEnabled(value);
        editText.setFocusable(value);
        editText.setFocusableInTouchMode(value);
    }

    // Drive the GUI based on status updates
    private void handleStatus(VpnStatus status, boolean switchProfiles,
            boolean isRunning, boolean setCustomStatus) {
        // Status flags are widened with the form flags documented on refreshProfileForm, so they
        // can be passed straight to it.
        int code = status.flags;
        boolean isConnected;
        // 0x20000: do not save the selected profile
        if (status.skipsProfileSave(this))
            code |= 0x20000;
        // A forced rebuild happens when the caller asks to switch profiles, when status flag 8 is
        // set or when the status names a profile. For example, restoreSelectedProfile passes true
        // and gets refreshProfileForm with 0x10000 added.
        if (switchProfiles
                || (code & 8) != 0
                || status.profileName != null) {
            // Switch profiles and other status
            refreshProfileForm(isRunning, code | 0x10000,
                    status.profileName);
            // The connect controls follow InjectorService.isRunning, not the VPN status.
            setControlsEnabled(!InjectorService.isRunning);
            isConnected = isRunning;
        } else {
            // General status update
            if (status.nameRes == R.string.core_thread_active) {
                // Service thread running
                refreshProfileForm(true, code, null);
                setControlsEnabled(!InjectorService.isRunning);
                isConnected = true;
            } else if (status.nameRes == R.string.core_thread_inactive) {
                // Service thread not running
                refreshProfileForm(false, code, null);
                setControlsEnabled(!InjectorService.isRunning);
                isConnected = false;
            } else {
                isConnected = isRunning;
            }
        }
        // local status codes
        switch (status.nameRes) {
            case R.string.connected:
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                setControlsEnabled(!InjectorService.isRunning);
                break;
            case R.string.info_msg: {
                // Only info messages carrying the OPEN_URL: prefix open anything.
                if (status.message.startsWith("OPEN_URL:")) {
                    Uri openUri = Uri.parse(status.message.substring(9));
                    String scheme = openUri.getScheme();
                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        Intent i = new Intent(Intent.ACTION_VIEW, openUri);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Passing our own package as the browser application id lets the browser
                        // reuse one tab for this app. The activity is started only if something
                        // can handle the intent.
                        i.putExtra("com.android.browser.application_id", getPackageName());
                        if (i.resolveActivity(getPackageManager()) != null)
                            startActivity(i);
                    }
                }
                break;
            }
            case R.string.tap_not_supported:
                // Error dialogs appear only for live updates. restoreSelectedProfile replays
                // statuses with setCustomStatus true so these dialogs do not open again.
                if (!setCustomStatus)
                    showDialog(
                            getResString(R.string.tap_unsupported_title),
                            getResString(R.string.tap_unsupported_error)
                    );
                break;
            case R.string.tun_iface_create:
                if (!setCustomStatus)
                    showDialog(
                            getResString(R.string.tun_ko_title),
                            getResString(R.string.tun_ko_error)
                    );
                break;
            case R.string.warn_msg:
                // Marks the warning state. The autostart block below reads it to decide between
                // taking pendingState and scheduling the delayed restart.
                connState = ConnState.WARNING;
                showAttentionWarning(getResString(R.string.warning_title),
                        status.message, new WarningCallback(this, this));
                break;
            default:
                break;
            }
        // Only statuses with priority 1 or more change the icon and the status text. Lower ones
        // only update progress and stats.
        if (status.priority >= 1) {
            if (status.iconRes >= 0)
                setStatusIcon(status.iconRes);
            // Update status with important attributes
            if (status.nameRes == R.string.connection_timeout) {
                // On a connection timeout and on failed authentication, the VPN is stopped and the
                // controls are enabled again, so the user can retry.
                stopVpn();
                setControlsEnabled(true);
            }
            if (status.nameRes == R.string.auth_failed) {
                stopVpn();
                setControlsEnabled(true);
            }
            if (status.nameRes == R.string.connected) {
                setStatusText(status.nameRes);
                if (status.connectionInfo != null) {
                    // Show connection properties
                    showConnectionInfo(status.connectionInfo);
                }
            } else if (status.message.length() > 0) {
                // Status with a custom message; only transport errors are shown
                String m = String.format("%s : %s", getResString(status.nameRes),
                        status.message);
                // Messages that are not transport errors are not shown. When the text mentions
                // "via HTTP proxy", it is cut to start there. For example, "Name : Transport error
                // via HTTP proxy X" becomes "Transport error via HTTP proxy X".
                if (m.contains("Transport error")) {
                    showStatusMessage(!m.contains("via HTTP proxy") ? m : "Transport error "
                            + m.substring(m.indexOf("via HTTP proxy")));
                }
            } else {
                // Regular status
                setStatusText(status.nameRes);
            }
        }
        setProgress(status.progress, isConnected);
        refreshStats();
        // If connected, finish autostart upon pending state
        if (status.nameRes == R.string.connected
                && pendingState != ConnState.NONE) {
            // Runs only for an autostart that reaches connected. With the preference on, a WARNING
            // state takes pendingState, and otherwise RestartDelayTask runs after 1000 ms. With
            // the preference off, pendingState is cleared.
            boolean noMenu = prefs.getBool(
                    "autostart_finish_on_connect", false);
            if (noMenu) {
                if (connState == ConnState.WARNING)
                    connState = pendingState;
                else
                    new Handler().postDelayed(
                            new RestartDelayTask(this), 1000);
            } else
                pendingState = ConnState.NONE;
        }
    }

    private void saveServerEntry(String profileName, String Category, String server_host, String tcp_port, String udp_port, String ssl_port, String proxy, String proxy_port, String my_cert){
        // Every generated .ovpn file is deleted first. writeServerConfigs below recreates them
        // from the updated list.
        File dir = getFilesDir();
        File[] subFiles = dir.listFiles();
        for (int i = 0; i < subFiles.length; i++) {
            File file = subFiles[i];
            if (file.getAbsolutePath().toLowerCase().endsWith(".ovpn")) {
                file.delete();
            }
        }

        try {
            // The new entry is appended to the Servers array of the loaded config and written back
            // through writeServerFile. The Category is stored as given, and findSelectedServer
            // later trims it when building the display name.
            JSONObject mainObject = getServerConfig();
            JSONArray jsonArray = mainObject.getJSONArray("Servers");
            JSONObject server = new JSONObject();
            server.put("Name", profileName);
            server.put("Category", Category);
            server.put("ServerIPHost", server_host);
            server.put("OpenVPNTCPPort", tcp_port);
            server.put("OpenVPNUDPPort", udp_port);
            server.put("OpenVPNSSLPort", ssl_port);
            server.put("Squid", proxy);
            server.put("SquidPort", proxy_port);
            // The certificate text is stored encoded. writeServerConfigs decodes it with
            // decodeCert before parsing it as an .ovpn template.
            server.put("MyCert", BaseVpnActivity.encodeCert(my_cert));
            jsonArray.put(server);
            // After the write, the network list and .ovpn files are rebuilt from the saved config
            // and restartApp relaunches the process. An exception at any step is shown as a toast.
            writeServerFile(mainObject);
            loadNetworks();
            writeServerConfigs();
            restartApp();
            Toast.makeText(this,"Server Successfully Added!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this,e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // Show connection properties
    private void showConnectionInfo(ClientAPI_ConnectionInfo ci) {
        // Each row is hidden when its value is empty. The whole info group is shown only if at
        // least one row has text.
        boolean any = false;
        any |= setTextAndVisibility(ci.getVpnIp4(), R.id.ipv4_addr, R.id.ipv4_addr_row);
        any |= setTextAndVisibility(ci.getVpnIp6(), R.id.ipv6_addr, R.id.ipv6_addr_row);
        any |= setTextAndVisibility(ci.getUser(), R.id.user, R.id.user_row);
        any |= setTextAndVisibility(ci.getClientIp(), R.id.client_ip, R.id.client_ip_row);
        any |= setTextAndVisibility(ci.getServerHost(), R.id.server_host, R.id.server_host_row);
        any |= setTextAndVisibility(ci.getServerIp(), R.id.server_ip, R.id.server_ip_row);
        any |= setTextAndVisibility(ci.getServerPort(), R.id.server_port, R.id.server_port_row);
        any |= setTextAndVisibility(ci.getServerProto(), R.id.server_proto, R.id.server_proto_row);
        infoGroup.setVisibility(any ? View.VISIBLE : View.GONE);
        updateStatsExpansion();
    }

    private void showUpdateDialog(JSONObject mainObject, String version, String changeLog){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Update Available");
        alertDialog.setMessage("New Available Version: " + version + '\n' + changeLog);
        alertDialog.setPositiveButton("Update", new UpdateConfirmListener(this, version, mainObject));
        alertDialog.setNegativeButton("Not now", new UpdateLaterListener(this));
        // Not cancelable, so the dialog closes only through Update or "Not now".
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    // Refresh the profile form.
    // code flags: 0x10000 = force refresh, 0x20000 = don't save profile,
    // 0x40000 = take profile from spinner, 0x20 = show import help
    private void refreshProfileForm(boolean isRunning, int code, String overrideProfile) {
        // Set only when an autostart profile name is consumed. At the end it decides whether a VPN
        // permission request starts, and it is cleared if the profile is not found or an input is
        // still empty.
        boolean override = false;
        // Any rebuild may schedule a new expiry for a dynamic challenge, so the previous one is
        // removed first.
        cancelChallengeExpiry();
        // The form is rebuilt only when forced by 0x10000 or when the running state differs from
        // the one seen last time (wasRunning). Plain status updates with an unchanged state skip
        // the whole rebuild and only reach the permission check at the end.
        if ((code & 0x10000) != 0 || isRunning != wasRunning) {
            // Clear out usernameEdit, passwordEdit, etc.
            clearInputs();
            // Override profile with autostart name?
            if (!isRunning && pendingProfileName != null) {
                // The autostart name is used once: it replaces overrideProfile here and is
                // cleared, so a later rebuild does not start the same connection again.
                override = true;
                overrideProfile = pendingProfileName;
                pendingProfileName = null;
            } else
                override = false;
            // The profile is chosen in this order: the running profile, then the override name,
            // then the spinner choice (0x40000) or the saved "profile" preference, and finally the
            // first profile in the list.
            ProfileList profiles = getProfiles();
            VpnProfile currentProfile = null;
            if (profiles != null && profiles.size() > 0) {
                ProfileSource profSource = ProfileSource.NONE;
                // Populate profile spinner.
                SpinnerHelper.populate(this, profileSpinner,
                        profiles.getNames());
                if (isRunning) {
                    profSource = ProfileSource.CURRENT;
                    currentProfile = getCurrentProfile();
                }
                // Profile override?
                if (currentProfile == null && overrideProfile != null) {
                    // An override name that matches no profile falls through to the spinner or
                    // saved choice, and no connection is started for it.
                    profSource = ProfileSource.OVERRIDE;
                    currentProfile = profiles
                            .findByName(overrideProfile);
                    if (currentProfile == null) {
                        Log.d("OpenVPNClient",
                                "CLI: profile override not found");
                        override = false;
                    }
                }
                // Attempt to read saved profile
                if (currentProfile == null) {
                    // onItemSelected passes 0x50000, so a fresh spinner pick wins over the saved
                    // preference here.
                    if ((code & 0x40000) != 0) {
                        profSource = ProfileSource.SPINNER;
                        currentProfile = profiles
                                .findByName(SpinnerHelper.selectedValue(profileSpinner));
                    } else {
                        profSource = ProfileSource.SAVED;
                        currentProfile = profiles.findByName(prefs.getString("profile"));
                    }
                }
                // Take first profile if no saved profile
                if (currentProfile == null) {
                    // Reached only when every earlier source found nothing, which guarantees a
                    // profile because the list is not empty.
                    profSource = ProfileSource.FIRST;
                    currentProfile = profiles.get(0);
                }
                // Save selected profile
                if (profSource != ProfileSource.SAVED
                        && (code & 0x20000) == 0) {
                    // Saved unless it already came from the preference or the caller set 0x20000.
                    // For example, a spinner pick with 0x50000 is stored, and a status with
                    // skipsProfileSave is not.
                    prefs.putString("profile",
                            currentProfile.getName());
                    setConnectedUi(true);
                }
                // Make spinner show right profile
                if (profSource != ProfileSource.SPINNER)
                    SpinnerHelper.select(profileSpinner,
                            currentProfile.getName());
                // Show profile selector
                profileGroup.setVisibility(View.VISIBLE);
                // While connected, the profile cannot be switched, and the edit button is hidden
                // so the context menu cannot be reached through it.
                profileSpinner.setEnabled(!isRunning);
                profileEditButton
                        .setVisibility(isRunning ? View.GONE
                                : View.VISIBLE);
            } else {
                profileGroup.setVisibility(View.GONE);
            }
            if (currentProfile != null) {
                // Only forced rebuilds reset the profile's editable fields. Plain state changes
                // keep them.
                if ((code & 0x10000) != 0)
                    currentProfile.resetEditableFields();
                // Holds the first input still needing text, checked in order: username, key
                // password, password, response. Its only effect below is to cancel the automatic
                // connect.
                EditText toFocus = null;
                // Post import help
                if (!isRunning && (code & 0x20) != 0) {
                    // The import help appears only with flag 0x20 while disconnected. A
                    // disconnected rebuild without the flag leaves its visibility as it was.
                    postImportHelp.setVisibility(View.VISIBLE);
                } else if (isRunning) {
                    postImportHelp.setVisibility(View.GONE);
                }
                // Proxy list
                ProxyProfiles proxyProfiles = getProxyProfiles();
                // The proxy chooser shows only while disconnected and only when at least one proxy
                // profile exists.
                if (!isRunning && proxyProfiles.count() > 0) {
                    SpinnerHelper.populate(this, proxySpinner,
                            proxyProfiles.getNames(true));
                    String selectedName = proxyProfiles
                            .getSelectedName(true);
                    if (selectedName != null)
                        SpinnerHelper.select(proxySpinner,
                                selectedName);
                    proxyGroup.setVisibility(View.VISIBLE);
                } else {
                    proxyGroup.setVisibility(View.GONE);
                }
                // Server list
                if (!isRunning && currentProfile.hasServerList()) {
                    // The server chosen for this profile is kept as a preference scoped by profile
                    // name. onItemSelected writes it in the server case.
                    SpinnerHelper.populate(this, serverSpinner,
                            currentProfile.getServerList().getNames());
                    // A saved server name is selected only when one exists. Otherwise the spinner
                    // keeps the default position that populate gives it.
                    String server = prefs.getScopedString(
                            currentProfile.getName(), "server");
                    if (server != null)
                        SpinnerHelper.select(serverSpinner, server);
                    serverGroup.setVisibility(View.VISIBLE);
                } else {
                    serverGroup.setVisibility(View.GONE);
                }
                // Authentication input fields
                if (isRunning) {
                    usernameGroup.setVisibility(View.GONE);
                    pkPasswordGroup.setVisibility(View.GONE);
                    passwordGroup.setVisibility(View.GONE);
                } else {
                    // A fixed username is shown read-only, even for a profile that cannot be
                    // edited.
                    boolean fixedUsername = currentProfile.hasFixedUsername();
                    boolean hasNoEdit = currentProfile.hasNoEdit();
                    boolean isPkcs12 = currentProfile.needsPkPassword();
                    boolean promptOnAttention = currentProfile
                            .hasDynamicChallenge();
                    // A fixed username stays visible but read-only even for a no-edit profile.
                    if (hasNoEdit && !fixedUsername
                            || promptOnAttention) {
                        // && binds tighter than ||. So the field hides for a no-edit profile
                        // without a fixed username, or for any profile with a dynamic challenge.
                        // For example, noEdit true and fixed true with no challenge keeps it
                        // visible.
                        usernameGroup.setVisibility(View.GONE);
                    } else {
                        if (fixedUsername) {
                            usernameEdit.setText(currentProfile
                                    .getFixedUsername());
                            setFieldEnabled(usernameEdit, false);
                        } else {
                            setFieldEnabled(usernameEdit, true);
                            String savedUsername = prefs
                                    .getScopedString(
                                            currentProfile.getName(),
                                            "username");
                            if (savedUsername != null) {
                                usernameEdit.setText(savedUsername);
                            } else {
                                if (toFocus == null)
                                    toFocus = usernameEdit;
                            }
                        }
                        usernameGroup.setVisibility(View.VISIBLE);
                    }
                    if (isPkcs12) {
                        // The key password is taken from credentialStore only when its per-profile
                        // save flag is on. Otherwise the field stays empty and becomes the focus
                        // candidate.
                        boolean pw_save = prefs.getScopedBool(
                                currentProfile.getName(),
                                "pk_password_save", false);
                        String cachePassword = null;
                        pkPasswordGroup.setVisibility(View.VISIBLE);
                        pkPasswordSaveBox.setChecked(pw_save);
                        if (pw_save) {
                            cachePassword = credentialStore
                                    .get("pk",
                                            currentProfile.getName());
                        }
                        if (cachePassword != null) {
                            pkPasswordEdit
                                    .setText(cachePassword);
                        } else {
                            if (toFocus == null)
                                toFocus = pkPasswordEdit;
                        }
                    } else {
                        pkPasswordGroup.setVisibility(View.GONE);
                    }
                    if (hasNoEdit || promptOnAttention) {
                        passwordGroup.setVisibility(View.GONE);
                    } else {
                        // When the profile forbids saving the password, the save box is disabled
                        // and unchecked, and no cached password is loaded even if one is stored.
                        boolean allowsPasswordSave = currentProfile
                                .allowsPasswordSave();
                        boolean pw_save = allowsPasswordSave
                                && prefs.getScopedBool(
                                        currentProfile.getName(),
                                        "auth_password_save",
                                        false);
                        String cachePassword = null;
                        passwordGroup.setVisibility(View.VISIBLE);
                        passwordSaveBox
                                .setEnabled(allowsPasswordSave);
                        passwordSaveBox.setChecked(pw_save);
                        if (pw_save) {
                            cachePassword = credentialStore
                                    .get("auth",
                                            currentProfile.getName());
                        }
                        if (cachePassword != null) {
                            passwordEdit
                                    .setText(cachePassword);
                        } else {
                            if (toFocus == null)
                                toFocus = passwordEdit;
                        }
                    }
                }
                // Challenge/Response
                if (!isRunning
                        && !currentProfile.hasNoEdit()
                        && currentProfile.hasChallenge()) {
                    challengeGroup.setVisibility(View.VISIBLE);
                    // Echo challenges show the response in plain text and all others are masked.
                    // The response field appears only when the challenge asks for a reply.
                    ChallengeInfo ci = currentProfile.getChallenge();
                    challengeView.setText(ci.getText());
                    challengeView.setVisibility(View.VISIBLE);
                    if (ci.needsResponse()) {
                        if (ci.isEcho())
                            responseEdit
                                    .setTransformationMethod(SingleLineTransformationMethod
                                            .getInstance());
                        else
                            responseEdit
                                    .setTransformationMethod(PasswordTransformationMethod
                                            .getInstance());
                        responseEdit
                                .setVisibility(View.VISIBLE);
                        if (toFocus == null)
                            toFocus = responseEdit;
                    } else {
                        responseEdit
                                .setVisibility(View.GONE);
                    }
                    // reset the form once the dynamic challenge expires
                    if (currentProfile.hasDynamicChallenge())
                        scheduleChallengeExpiry(currentProfile.getChallengeExpireDelay());
                } else {
                    challengeGroup.setVisibility(View.GONE);
                }
                // Connection show/hide details
                buttonGroup.setVisibility(View.VISIBLE);
                // Connect and Disconnect are shown by running state here. setControlsEnabled
                // changes the same two buttons again from InjectorService.isRunning.
                if(isRunning){
                    connDetailsGroup.setVisibility(View.VISIBLE);
                    connectButton.setVisibility(View.GONE);
                    disconnectButton.setVisibility(View.VISIBLE);
                }else {
                    connDetailsGroup.setVisibility(View.GONE);
                    connectButton.setVisibility(View.VISIBLE);
                    disconnectButton.setVisibility(View.GONE);
                }

                buttonGroup.setVisibility(View.VISIBLE);
                if (isRunning) {
                    connDetailsGroup.setVisibility(View.VISIBLE);
                } else {
                    connDetailsGroup.setVisibility(View.GONE);
                }

                // an input still needs filling, so do not connect yet
                if (toFocus != null)
                    override = false;
                // Does nothing, so focus stays wherever it was.
                focusInput(toFocus);
            } else {
                // Without a profile, every group is hidden and the status line says that no
                // profiles are loaded.
                postImportHelp.setVisibility(View.GONE);
                proxyGroup.setVisibility(View.GONE);
                serverGroup.setVisibility(View.GONE);
                usernameGroup.setVisibility(View.GONE);
                pkPasswordGroup.setVisibility(View.GONE);
                passwordGroup.setVisibility(View.GONE);
                challengeGroup.setVisibility(View.GONE);
                connDetailsGroup.setVisibility(View.GONE);
                buttonGroup.setVisibility(View.GONE);
                setStatusIcon(R.drawable.info);
                setStatusText(R.string.no_profiles_loaded);
            }
            // Schedule stats updates
            if (isRunning)
                startUpdateTimer();
            else
                stopUpdateTimer();
        }
        // Updated on every call, even when the rebuild was skipped, so the next call compares
        // against the latest state.
        wasRunning = isRunning;
        // An autostart profile that needed no more input starts the connection. Marking
        // PERMISSION_PENDING lets a refused consent close the activity in onActivityResult.
        if (override && !wasRunning) {
            // initiating connection via new profile that
            // overrides the spinner
            pendingState = ConnState.PERMISSION_PENDING;
            requestVpnPermission();
        }
    }

    // Set text for a TextView and set visibility of its row
    private boolean setTextAndVisibility(String str, int textViewId,
            int tableRowId) {
        // Returns whether the text is non-empty, so showConnectionInfo can OR the results into one
        // visibility flag.
        boolean ret = str.length() > 0;
        TextView tv = findViewById(textViewId);
        View row = findViewById(tableRowId);
        tv.setText(str);
        row.setVisibility(ret ? View.VISIBLE : View.GONE);
        return ret;
    }

    private VpnProfile selectedProfile() {
        // Resolves the name from selectedProfileName, so a single profile is returned whatever the
        // spinner shows.
        ProfileList profiles = getProfiles();
        String profileName;
        if (profiles != null)
            profileName = selectedProfileName();
        else
            profileName = "";
        if (profiles != null)
            return profiles.findByName(profileName);
        else
            return null;
    }

    private void clearInputs() {
        // Clears only the profile form's inputs, not the main form's VPN username and password.
        usernameEdit.setText("");
        pkPasswordEdit.setText("");
        passwordEdit.setText("");
        responseEdit.setText("");
    }

    private void showClearDataDialog() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle("Clear Data");
        dlgAlert.setMessage("Are you sure you want to Clear App Data?");
        dlgAlert.setPositiveButton("Ok", new ClearDataOkListener(this))
        .setNegativeButton("Cancel", null).show();
    }

    private void showCustomPayloadDialog(){
        LayoutInflater factory = getLayoutInflater();
        View customPayloadView = factory.inflate(R.layout.custom_payload_input, null);
        // Stored in a field because onCustomPayloadSet writes into it after the dialog is built.
        // The text starts from the custom_payload_input preference.
        customPayloadEdit = customPayloadView.findViewById(R.id.custom_payload_input);
        View customPayloadAdvance = customPayloadView.findViewById(R.id.custom_btn_advance);
        Button customPayloadCancel = customPayloadView.findViewById(R.id.custom_btn_cancel);
        Button customPayloadSave = customPayloadView.findViewById(R.id.custom_btn_save);
        final VpnSettings vpnSettings = VpnSettings.getInstance(this);
        customPayloadEdit.setText(sharedPrefs.getString("custom_payload_input",""));
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        final AlertDialog dialog = dlgAlert.create();
        dialog.setView(customPayloadView);
        customPayloadAdvance.setOnClickListener(new CustomPayloadAdvanceListener(this, dialog));
        customPayloadSave.setOnClickListener(new CustomPayloadSaveListener(this, dialog, vpnSettings));
        customPayloadCancel.setOnClickListener(new CustomPayloadCancelListener(this, dialog));
        dialog.setOnCancelListener(new CustomPayloadDismissListener(this));
        dialog.show();
    }

    private void stopVpn() {
        // vpnController comes from the base class, and the null check makes this call do nothing
        // before a controller exists.
        if (vpnController != null) {
            vpnController.stop();
        }
    }

    private void startVpnFromForm() throws JSONException {
        VpnSettings vpnSettings = VpnSettings.getInstance(this);
        // The profile spinner's text and the custom-payload state are handed to VpnSettings before
        // the tunnel type is chosen.
        vpnSettings.setProfile((String) profileSpinner.getSelectedItem());
        vpnSettings.setCustomPayloadEnabled(customPayloadBox.isChecked());
        // The network is the JSON object behind the network spinner. The server is the Servers
        // entry whose display name matches the profile spinner.
        JSONObject mainNetwork = (JSONObject) networkSpinner.getSelectedItem();
        JSONObject mainObject = findSelectedServer();
        // The exception carries the unmatched profile name. onClick shows its message in a toast.
        if (mainObject == null)
            throw new JSONException("No server entry for " + profileSpinner.getSelectedItem());
        final String remarks = mainNetwork.getString("Name");
        /* Tunnel type: 0 = HTTP proxy, 1 = SSL, 2 = UDP, 9 = direct */
        if(customSniBox.isChecked()){
            // Selection order is custom SNI, then custom payload, then a network named "Direct",
            // then UDP, SSL and TCP. Custom SNI always uses the SSL port and the typed SNI host.
            vpnSettings.setTunnelType(1);
            vpnSettings.setRemotePort(mainObject.getString("OpenVPNSSLPort"));
            vpnSettings.setSniHost(sniEdit.getText().toString());
        }else if(customPayloadBox.isChecked()) {
            // The custom payload uses the TCP port with the server's Squid proxy. When Squid is
            // empty, it falls back to the server host on port 8080.
            vpnSettings.setTunnelType(0);
            vpnSettings.setRemotePort(mainObject.getString("OpenVPNTCPPort"));
            if(!mainObject.getString("Squid").isEmpty()){
                vpnSettings.setProxyHost(mainObject.getString("Squid"));
                vpnSettings.setProxyPort(mainObject.getString("SquidPort"));
            }else {
                vpnSettings.setProxyHost(mainObject.getString("ServerIPHost"));
                vpnSettings.setProxyPort("8080");
            }
        }else{
            // A "Direct" network always uses tunnel type 9. Only the port follows the checked
            // protocol box, and if no box is checked the port is left unset.
            if(remarks.equals("Direct")){
                vpnSettings.setTunnelType(9);
                if(udpCheckBox.isChecked()){
                    vpnSettings.setRemotePort(mainObject.getString("OpenVPNUDPPort"));
                }else if(tcpCheckBox.isChecked()){
                    vpnSettings.setRemotePort(mainObject.getString("OpenVPNTCPPort"));
                }else if(sslCheckBox.isChecked()){
                    vpnSettings.setRemotePort(mainObject.getString("OpenVPNSSLPort"));
                }
            }else if(udpCheckBox.isChecked()){
                vpnSettings.setTunnelType(2);
                vpnSettings.setRemotePort(mainObject.getString("OpenVPNUDPPort"));
            }else if(sslCheckBox.isChecked()){
                vpnSettings.setTunnelType(1);
                vpnSettings.setRemotePort(mainObject.getString("OpenVPNSSLPort"));
                // SNIHost is optional on a network, and without it the SNI host in VpnSettings is
                // not changed here.
                if(mainNetwork.has("SNIHost")){
                    vpnSettings.setSniHost(mainNetwork.getString("SNIHost"));
                }
            }else if(tcpCheckBox.isChecked()){
                vpnSettings.setTunnelType(0);
                vpnSettings.setRemotePort(mainObject.getString("OpenVPNTCPPort"));
                // Payload is required for TCP. A network without it throws JSONException, which
                // ends this method and reaches onClick's toast.
                vpnSettings.setPayload(mainNetwork.getString("Payload"));
                if(!mainObject.getString("Squid").isEmpty()){
                    vpnSettings.setProxyHost(mainObject.getString("Squid"));
                    vpnSettings.setProxyPort(mainObject.getString("SquidPort"));
                }else {
                    vpnSettings.setProxyHost(mainObject.getString("ServerIPHost"));
                    vpnSettings.setProxyPort("8080");
                }
            }
        }
        /* Save SNI */
        sharedEditor.putString("my_sni", sniEdit.getText().toString()).apply();
        final String username = vpnUsernameEdit.getText().toString();
        final String password = vpnPasswordEdit.getText().toString();
        try {
            JSONObject jsonObject = findSelectedServer();
            // True when no imported password has been stored by onItemSelected.
            boolean noImportedPassword = sharedPrefs.getString("imported_pass", "").equals("");
            // A server with ImportedPayload can start with empty form credentials when an imported
            // password exists and the form password is empty. In that case nothing is saved from
            // the form.
            if(jsonObject.has("ImportedPayload")){
                if(!noImportedPassword && password.isEmpty()){
                    Intent intent = new Intent(this, InjectorService.class);
                    intent.setAction("START");
                    startService(intent);
                }else{
                    // The first empty field gets an error and the service is not started. When
                    // both are filled, they are saved to preferences before the service starts, so
                    // connectWithCredentials can read them.
                    if(username.isEmpty()){
                        vpnUsernameEdit.setError("Username empty!");
                    }else if (password.isEmpty()){
                        vpnPasswordEdit.setError("Password empty!");
                    }else {
                        sharedEditor.putString("username", username).apply();
                        sharedEditor.putString("password", password).apply();
                        Intent intent = new Intent(this, InjectorService.class);
                        intent.setAction("START");
                        startService(intent);
                    }
                }

            }else {
                if (username.isEmpty()) {
                    vpnUsernameEdit.setError("Username empty!");
                } else if (password.isEmpty()) {
                    vpnPasswordEdit.setError("Password empty!");
                } else {
                    sharedEditor.putString("username", username).apply();
                    sharedEditor.putString("password", password).apply();
                    Intent intent = new Intent(this, InjectorService.class);
                    intent.setAction("START");
                    startService(intent);
                }
            }

        } catch (JSONException e1) {
            return;
        }

    }

    private JSONObject findSelectedServer() throws JSONException {
        // Returns the first Servers entry whose display name equals the profile spinner's value,
        // or null when nothing matches.
        JSONObject jsonObject = getServerConfig();
        JSONArray jsonArray = jsonObject.getJSONArray("Servers");
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject mainObject = jsonArray.getJSONObject(i);
            String profileName = mainObject.getString("Name");
            String bracketedCategory = mainObject.getString("Category");
            // For example, Name "SG1" with Category " [VIP] " gives "SG1 [VIP]".
            // writeServerConfigs URL-encodes the same string into each .ovpn file name.
            String displayName = profileName +" " + bracketedCategory.trim();
            if(displayName.equals(SpinnerHelper.selectedValue(profileSpinner))){
                return mainObject;
            }
        }
        return null;
    }

    // ask for VPN permission, then connect
    private void requestVpnPermission() {
        // Offline, hasInternet shows a snackbar and nothing else happens, and pendingState is left
        // as it was.
        if (hasInternet()) {
            // Cancel any challenge expiry
            cancelChallengeExpiry();
            // Ask if we have permission to initiate VPN
            Intent intent = VpnService.prepare(this);
            // VpnService.prepare returns null once the app holds VPN consent. Otherwise the system
            // consent screen is started with request code 1, which onActivityResult handles.
            if (intent != null) {
                try {
                    Log.d("OpenVPNClient", "CLI: requesting VPN actor rights");
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException ane) {
                    Log.e("OpenVPNClient",
                            "CLI: requesting VPN actor rights failed", ane);
                    showDialog(
                            getResString(R.string.vpn_permission_dialog_missing_title),
                            getResString(R.string.vpn_permission_dialog_missing_text)
                    );
                }
            } else {
                Log.d("OpenVPNClient",
                        "CLI: app is already authorized as VPN actor");
                startVpnConnection();
            }
        }
    }

    // Make the VPN connection
    private void startVpnConnection() {
        // Connects with the profile behind selectedProfileName. The callback object receives the
        // outcome.
        connectWithCallback(selectedProfile(), new ConnectCallback(this));
    }

    private boolean isChromeInstalled() {
        PackageManager pm = getPackageManager();
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            pm.getPackageInfo("com.android.chrome", 0);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    private void bindAllViews() {
        // Main Layout Details
        mainScrollView = findViewById(R.id.main_scroll_view);
        // Post import help
        postImportHelp = findViewById(R.id.post_import_help_blurb);
        // profile groups
        profileGroup = findViewById(R.id.profile_group);
        // Must run after setContentView and after prefs exists, because later steps read
        // preferences through these views.
        proxyGroup = findViewById(R.id.proxy_group);
        serverGroup = findViewById(R.id.server_group);
        usernameGroup = findViewById(R.id.username_group);
        passwordGroup = findViewById(R.id.password_group);
        pkPasswordGroup = findViewById(R.id.pk_password_group);
        challengeGroup = findViewById(R.id.cr_group);
        connDetailsGroup = findViewById(R.id.conn_details_group);
        statsGroup = findViewById(R.id.stats_group);
        statsExpansionGroup = findViewById(R.id.stats_expansion_group);
        infoGroup = findViewById(R.id.info_group);
        buttonGroup = findViewById(R.id.button_group);

        // Holder for Profile & profile spinner
        profileSpinner = findViewById(R.id.profile);
        profileEditButton = findViewById(R.id.profile_edit);
        // Spinner for proxy support
        proxySpinner = findViewById(R.id.proxy);
        proxyEditButton = findViewById(R.id.proxy_edit);
        // Spinner for multiple servers
        serverSpinner = findViewById(R.id.server);
        // Challenge Response box
        challengeView = findViewById(R.id.challenge);
        // Username edit box
        usernameEdit = findViewById(R.id.username);
        passwordEdit = findViewById(R.id.password);
        pkPasswordEdit = findViewById(R.id.pk_password);
        responseEdit = findViewById(R.id.response);

        passwordSaveBox = findViewById(R.id.password_save);
        pkPasswordSaveBox = findViewById(R.id.pk_password_save);
        // The status display area
        statusView = findViewById(R.id.status);

        status_icon = findViewById(R.id.status_icon);
        progressBar = findViewById(R.id.progress);
        connectButton = findViewById(R.id.connect);
        disconnectButton = findViewById(R.id.disconnect);

        details_more_less = findViewById(R.id.details_more_less);
        lastPacketView = findViewById(R.id.last_pkt_recv);
        durationView = findViewById(R.id.duration);
        bytesInView = findViewById(R.id.bytes_in);
        bytesOutView = findViewById(R.id.bytes_out);
        // Button listeners
        connectButton.setOnClickListener(this);
        // The spinners and the two edit buttons share this activity as their listener and dispatch
        // on view id.
        disconnectButton.setOnClickListener(this);
        profileSpinner.setOnItemSelectedListener(this);
        proxySpinner.setOnItemSelectedListener(this);
        serverSpinner.setOnItemSelectedListener(this);
        // Context menus are registered on the spinners and the edit buttons. onClick opens the
        // same menu for an edit-button tap.
        registerForContextMenu(profileSpinner);
        registerForContextMenu(proxySpinner);
        // Touching the boxed connection details flips the stats expansion through onTouch.
        findViewById(R.id.conn_details_boxed).setOnTouchListener(this);
        profileEditButton.setOnClickListener(this);
        registerForContextMenu(profileEditButton);
        proxyEditButton.setOnClickListener(this);
        registerForContextMenu(proxyEditButton);
        usernameEdit.setOnEditorActionListener(this);
        passwordEdit.setOnEditorActionListener(this);
        pkPasswordEdit.setOnEditorActionListener(this);
        responseEdit.setOnEditorActionListener(this);
        // Arrays of groups and auth fields
        groupViews = new View[] {
                challengeGroup, passwordGroup, pkPasswordGroup,
                usernameGroup };
        inputFields = new EditText[] {
                responseEdit, passwordEdit, pkPasswordEdit,
                usernameEdit };
    }

    private static String formatBytes(long bytes) {
        // Units switch at decimal thresholds but divide by binary powers. For example, 1,500,000
        // bytes is at least 1e6 and gives 1500000 / 1048576 = "1.43 MB".
        float value = bytes;
        String unit;
        float divisor;
        if (value >= 1.0E12F) {
            unit = "TB";
            divisor = 1.0995116E12F;
        } else if (value >= 1.0E09F) {
            unit = "GB";
            divisor = 1.0737418E09F;
        } else if (value >= 1.0E06F) {
            unit = "MB";
            divisor = 1.048576E06F;
        } else {
            // Below 1000, the plain count is shown without a unit. For example, 999 gives "999",
            // while 1500 gives "1.46 KB".
            if (value < 1000.0F) {
                return String.format("%.0f", value);
            }
            unit = "KB";
            divisor = 1024.0F;
        }
        return String.format("%.2f %s", value / divisor, unit);
    }

    // true if version is greater than current (dot separated numbers)
    private boolean isNewerVersion(String version, String current) {
        // Compares dot-separated parts from the left and decides at the first part that differs.
        boolean newer = false;
        String[] parts = version.split("\\.");
        String[] currentParts = current.split("\\.");
        int i;
        // Stops at the first index where the parts differ or where either string runs out of
        // parts.
        for (i = 0; i < parts.length && i < currentParts.length && parts[i].equals(currentParts[i]); i++) {
        }
        // When all shared parts are equal, the longer version is newer. For example, "1.2.1"
        // against "1.2" gives true, and equal strings give false.
        if (i < parts.length && i < currentParts.length) {
            // The differing parts are compared as integers. For example, "1.2.10" against "1.2.9"
            // stops at index 2 with 10 > 9, so it returns true. A non-numeric part there throws
            // NumberFormatException.
            if (Integer.parseInt(parts[i]) > Integer.parseInt(currentParts[i])) {
                newer = true;
            }
        } else if (parts.length > currentParts.length) {
            newer = true;
        }
        return newer;
    }

    // Handle autostart. Returns true if a profile named by the intent
    // should be connected now.
    private boolean handleAutostart(boolean isRunning) {
        // Acts only after both onStart (bit 2) and onPostBind (bit 1) have run, so the profiles
        // and service state are available.
        if ((startFlags & 3) == 3) {
            Intent in = getIntent();
            // The extra is removed after reading, so a later onStart with the same intent does not
            // autostart again.
            String startProfile = in.getStringExtra("net.openvpn.openvpn.AUTOSTART_PROFILE_NAME");
            if (startProfile != null) {
                pendingProfileName = null;
                Log.d("OpenVPNClient", String.format("CLI: autostart: %s",
                        startProfile));
                // Remove our special intent
                in.removeExtra("net.openvpn.openvpn.AUTOSTART_PROFILE_NAME");
                if (!isRunning) {
                    ProfileList profiles = getProfiles();
                    // For a known profile, the name is parked in pendingProfileName and true is
                    // returned. The next forced refreshProfileForm consumes it and asks for VPN
                    // permission.
                    if (profiles != null && profiles.findByName(startProfile) != null) {
                        // Profile exists. require VPN permission for it.
                        pendingProfileName = startProfile;
                        return true;
                    }
                    // Profile does not exist
                    showDialog(
                            getResString(R.string.profile_not_found),
                            startProfile
                    );
                } else if (!getCurrentProfile().getName()
                        .equals(startProfile)) {
                    // When another profile is running, it is disconnected and the new name waits
                    // for the rebuild after the stop. When the same profile already runs, nothing
                    // happens.
                    pendingProfileName = startProfile;
                    disconnectVpn(false);
                }
            }
        }
        return false;
    }

    private void handleBoomItem(int index) {
        if (index == 0) {
            showClearDataDialog();
        } else if (index == 1) {
            showChooseUpdateDialog();
        } else if (index == 2) {
            try {
                // Shows the ChangedLog text from the server config. If the key is missing, nothing
                // is shown.
                new AlertDialog.Builder(this).setTitle("Changed Log").setMessage(getServerConfig().getString("ChangedLog")).show();
            } catch (JSONException e) {
            }
        }
    }

    private void setControlsEnabled(boolean enabled) {
        // True means idle: Connect is shown and every form control can be edited. False shows
        // Disconnect and locks the form.
        if(enabled) {
            disconnectButton.setVisibility(View.GONE);
            connectButton.setVisibility(View.VISIBLE);
        }else{
            disconnectButton.setVisibility(View.VISIBLE);
            connectButton.setVisibility(View.GONE);
        }
        networkSpinner.setEnabled(enabled);
        profileSpinner.setEnabled(enabled);
        vpnUsernameEdit.setEnabled(enabled);
        vpnPasswordEdit.setEnabled(enabled);
        customPayloadBox.setEnabled(enabled);
        tcpCheckBox.setEnabled(enabled);
        udpCheckBox.setEnabled(enabled);
        sslCheckBox.setEnabled(enabled);
        customSniBox.setEnabled(enabled);
        sniEdit.setEnabled(enabled);
    }

    private void setStatusText(int resid) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(resid);
    }

    private void setStatusIcon(int resid) {
        status_icon.setImageResource(resid);
    }

    private String durationText(int duration) {
        // Turns seconds since the last packet into text. For example, 150 gives "2 min" through
        // integer division, 5 gives the seconds text, and a negative value gives an empty string.
        if (duration >= 3600) {
            return getResString(R.string.lpr_gt_1_hour_ago);
        } else if (duration >= 120) {
            int min = duration / 60;
            return String.format(getResString(R.string.lpr_gt_n_min_ago), min);
        } else if (duration >= 2) {
            return String.format(getResString(R.string.lpr_n_sec_ago), duration);
        } else if (duration == 1) {
            return getResString(R.string.lpr_1_sec_ago);
        } else if (duration == 0) {
            return getResString(R.string.lpr_lt_1_sec_ago);
        } else {
            return "";
        }
    }

    private void retryFileSelect(int requestCode) {
        // Request codes 2 (profile) and 3 (PKCS#12) match the file selections started with
        // requestFileSelect. Other codes do nothing.
        switch (requestCode) {
            case 2:
                requestFileSelect(2, R.string.select_profile);
                break;
            case 3:
                requestFileSelect(3, R.string.select_pkcs12);
                break;
            default:
                break;
        }
    }

    private void showNoUpdateDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Update");
        builder.setMessage("Sorry there's no Update Available.\nYour current Server Version is " + version);
        builder.setPositiveButton("Ok", null);
        builder.show();
    }

    private String readFileText(String path) {
        StringBuilder builder = new StringBuilder();
        // Returns whatever was read before an error, or an empty string if the file cannot be
        // opened, so callers cannot tell a failure from an empty file.
        File file = new File(path);
        try (FileInputStream stream = new FileInputStream(file);
             Reader reader = new BufferedReader(new InputStreamReader(stream))) {
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer, 0, buffer.length)) > 0) {
                builder.append(buffer, 0, read);
            }
        } catch (Exception e) {
        }
        return builder.toString();
    }

    private void showStatusMessage(String text) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(text);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
            long id) {
        // A selection in any spinner cancels a pending challenge expiry. For the profile spinner,
        // the forced rebuild below may schedule a new one.
        cancelChallengeExpiry();
        switch (parent.getId()) {
            case R.id.profile:
                // 327680 is 0x50000, which is a forced refresh (0x10000) plus "take profile from
                // spinner" (0x40000). The user's new pick therefore wins over the profile saved in
                // preferences, and refreshProfileForm does not move the spinner back.
                refreshProfileForm(isVpnRunning(), 327680, null);
                try {
                    JSONObject jsonObject = findSelectedServer();
                    if(jsonObject != null && jsonObject.has("ImportedPayload")){
                        JSONArray jsonArray = jsonObject.getJSONArray("ImportedPayload");
                        // Every entry overwrites the same two preferences, so the last entry's
                        // user and pass remain. A server without ImportedPayload writes nothing
                        // here.
                        for(int i = 0; i < jsonArray.length(); i++){
                            JSONObject mainObject = jsonArray.getJSONObject(i);
                            String user = mainObject.getString("user");
                            String pass = mainObject.getString("pass");
                            sharedEditor.putString("imported_user", user).apply();
                            sharedEditor.putString("imported_pass", pass).apply();
                        }
                    }
                } catch (JSONException e) {
                    return;
                }
                break;
            case R.id.proxy: {
                ProxyProfiles proxyProfiles = getProxyProfiles();
                // The chosen proxy is saved immediately, so later connections read it back from
                // proxyProfiles.
                if (proxyProfiles != null) {
                    proxyProfiles.select(SpinnerHelper
                            .getValueAt(proxySpinner, position));
                    proxyProfiles.save();
                    setConnectedUi(true);
                }
                break;
            }
            case R.id.server: {
                String selectedServer = SpinnerHelper.getValueAt(
                        serverSpinner, position);
                // Stored under the profile spinner's value, which is the scope refreshProfileForm
                // reads when restoring the server spinner.
                prefs.putScopedString(
                        SpinnerHelper.selectedValue(profileSpinner), "server",
                        selectedServer);
                setConnectedUi(true);
                break;
            }
            case R.id.network_list:
                try {
                    JSONObject mainObject = (JSONObject) networkSpinner.getSelectedItem();
                    String Name = mainObject.getString("Name");
                    // The "Direct" network cannot use the SSL tunnel, so SSL is swapped for TCP
                    // with a toast. setChecked goes through onCheckedChanged and so updates the
                    // preferences.
                    if(Name.equals("Direct")){
                        if(sslCheckBox.isChecked()){
                            sslCheckBox.setChecked(false);
                            tcpCheckBox.setChecked(true);
                            Toast.makeText(this, "Direct connection only works in tcp or udp tunnel", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException ignored) {
                }
                // The position is saved even when reading the network's name failed.
                sharedEditor.putInt(prefSelectedNetwork, position).apply();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView arg0) {
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        Log.d("OpenVPNClient", String.format("CLI: onNewIntent intent=%s",
                newIntent.toString()));
        // Replacing the intent lets the next onStart pass the new autostart extra to
        // handleAutostart.
        setIntent(newIntent);
    }

    @Override
    public void onStop() {
        Log.d("OpenVPNClient", "CLI: onStop");
        // Stats polling stops while the screen is not visible. onStart restarts it if the VPN is
        // running.
        stopUpdateTimer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        onDestroyCleanup();
        Log.d("OpenVPNClient", "CLI: onDestroy called");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("OpenVPNClient", "CLI: onStart");
        // Marks the started half of the autostart condition that handleAutostart checks.
        startFlags |= 2;
        // A request that was waiting for consent becomes a retry. A refusal after the activity
        // comes back then asks again instead of finishing.
        if (pendingState == ConnState.PERMISSION_PENDING)
            pendingState = ConnState.PERMISSION_RETRY;
        boolean isRunning = isVpnRunning();
        if (isRunning)
            startUpdateTimer();
        // autostart support
        if (handleAutostart(isRunning))
            refreshProfileForm(isRunning, 65536, null);
    }

    @Override
    public void onResume(){
        // Called before super.onResume, so the controls already match the injector service's state
        // when the screen returns.
        setControlsEnabled(!InjectorService.isRunning);
        super.onResume();
        // Mirrors the UDP box into the netGone view and its stored preference, the same way the
        // UDP branch of onCheckedChanged does.
        if(udpCheckBox.isChecked()){
            netGone.setVisibility(View.GONE);
            sharedEditor.putBoolean("OPENVPN_UDP_TUNNEL", true).apply();
        }else {
            netGone.setVisibility(View.VISIBLE);
            sharedEditor.putBoolean("OPENVPN_UDP_TUNNEL", false).apply();
        }
    }

    @Override
    public void onPostBind() {
        Log.d("OpenVPNClient", "CLI: post bind");
        // Marks the bound half of the autostart condition.
        startFlags |= 1;
        handleAutostart(isVpnRunning());
        // The return value of handleAutostart is not needed here, because restoreSelectedProfile
        // always leads to a forced rebuild that consumes pendingProfileName.
        restoreSelectedProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        Log.d("OpenVPNClient", String.format(
                "CLI: onActivityResult request=%d result=%d", requestCode,
                resultCode));
        switch (requestCode) {
            case 1:
                // Consent given: the connection starts with the selected profile.
                if (resultCode == Activity.RESULT_OK) {
                    startVpnConnection();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A refusal while PERMISSION_PENDING closes the activity. A refusal while
                    // PERMISSION_RETRY asks once more and sets PENDING, so a second refusal closes
                    // it.
                    if (pendingState == ConnState.PERMISSION_PENDING)
                        finish();
                    else if (pendingState == ConnState.PERMISSION_RETRY) {
                        pendingState = ConnState.PERMISSION_PENDING;
                        requestVpnPermission();
                    }
                }
                break;
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen path arrives in the RESULT_PATH extra. A cancelled selection
                    // imports nothing.
                    String profile = data.getStringExtra("RESULT_PATH");
                    Log.d("OpenVPNClient",
                            String.format("CLI: IMPORT_PROFILE: %s", profile));
                    importProfileFile(profile);
                }
                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    String profile = data.getStringExtra("RESULT_PATH");
                    Log.d("OpenVPNClient",
                            String.format("CLI: IMPORT_PKCS12: %s", profile));
                    importPkcs12(profile);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing is done.
        if (grantResults.length == 0)
            return;

        switch (requestCode) {
        case 2 :
        case 3 :
            // The file selection is retried for each granted read permission in the result. Write
            // permission alone is not enough.
            for (int i = 0; i < grantResults.length; i++) {
                // only read access matters for file selection
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    retryFileSelect(requestCode);
                }
            }
            break;
        case 99 :
            if (grantResults.length > 0) {
                // A toast appears for every permission that was refused.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast("You need to Grant the permission to use Offline update");
                    }
                }
            }
            break;
        default :
            break;
        }
    }

    // Dispatch GUI button actions
    @Override
    public void onClick(View view) {
        // Any button press drops pending challenge expiry, autostart name and permission state, so
        // a manual action ends an autostart in progress.
        cancelChallengeExpiry();
        pendingProfileName = null;
        pendingState = ConnState.NONE;
        switch (view.getId()) {
            case R.id.connect:
                // Controls are unlocked before the start attempt. A validation error then leaves
                // the form editable.
                setControlsEnabled(true);
                try {
                    startVpnFromForm();
                } catch (JSONException e) {
                    Toast.makeText(this,"Start VPN Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.disconnect:
                // Stops the local controller, then asks the base class to disconnect.
                stopVpn();
                setControlsEnabled(true);
                disconnectVpn(false);
                break;
            case R.id.profile_edit:
            case R.id.proxy_edit:
                // The edit buttons open the same context menus as a long press on the spinners.
                openContextMenu(view);
                break;
            case R.id.custom_payload:
                if(customPayloadBox.isChecked()){
                    showCustomPayloadDialog();
                }
                break;
            case R.id.add_server:
                // A new server cannot be added while InjectorService is running.
                if(InjectorService.isRunning){
                    showToast("Stop! Demo Tunnel is still running in service");
                }else {
                    showAddServerDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the home screen is launched in a new task.
        super.onBackPressed();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onCustomPayloadSet(String payload) {
        // A payload set through the dialog is written into its input and checks the custom payload
        // box.
        customPayloadEdit.setText(payload);
        customPayloadBox.setChecked(true);
    }

    @Override
    public void onCustomPayloadCleared() {
        customPayloadBox.setChecked(false);
    }

    // expand/contract the connection status box
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean ret = false;
        if (view.getId() == R.id.conn_details_boxed
                && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Flips the stored expand_stats flag and redraws from it. Returning true consumes the
            // touch.
            boolean flipValue = !prefs.getBool("expand_stats", false);
            prefs.putBool("expand_stats", flipValue);
            updateStatsExpansion();
            ret = true;
        }
        return ret;
    }

    // fill profile spinner context menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
            ContextMenu.ContextMenuInfo menuInfo) {
        Log.d("OpenVPNClient", "CLI: onCreateContextMenu");
        super.onCreateContextMenu(menu, view, menuInfo);
        int vid = view.getId();
        // Menus are built only while the VPN is not running, so profiles and proxies cannot be
        // changed during a connection.
        if (!isVpnRunning() && (vid == R.id.profile || vid == R.id.profile_edit)) {
            VpnProfile profile = selectedProfile();
            if (profile != null) {
                String profileName = profile.getName();
                menu.setHeaderTitle(profileName);
                // "Change profile" is enabled only when the spinner has more than one entry.
                // Delete and rename follow what the profile allows.
                addMenuItem(menu, R.string.profile_context_menu_change_profile,
                        SpinnerHelper.count(profileSpinner) > 1, null);
                addMenuItem(menu,
                        R.string.profile_context_menu_create_shortcut,
                        true, profileName);
                addMenuItem(menu, R.string.profile_context_menu_delete,
                        profile.canDelete(), profileName);
                addMenuItem(menu, R.string.profile_context_menu_rename,
                        profile.canRename(), profileName);
                addMenuItem(menu, R.string.profile_context_forget_creds,
                        true, profileName);
            } else {
                menu.setHeaderTitle(R.string.profile_context_none_selected);
            }
            addMenuItem(menu, R.string.profile_context_cancel, true, null);
        } else if (!isVpnRunning()
                && (vid == R.id.proxy || vid == R.id.proxy_edit)) {
            ProxyProfiles proxyProfiles = getProxyProfiles();
            if (proxyProfiles != null) {
                String proxyName = proxyProfiles.getSelectedName(true);
                // Built-in proxies cannot be edited or deleted. "Forget credentials" is enabled
                // only when the proxy has stored credentials.
                boolean builtIn = proxyProfiles.isDefault(proxyName);
                menu.setHeaderTitle(proxyName);
                addMenuItem(menu, R.string.proxy_context_change_proxy,
                        SpinnerHelper.count(proxySpinner) > 1, null);
                addMenuItem(menu, R.string.proxy_context_edit, !builtIn,
                        proxyName);
                addMenuItem(menu, R.string.proxy_context_delete, !builtIn,
                        proxyName);
                addMenuItem(menu, R.string.proxy_context_forget_creds,
                        proxyProfiles.hasCredentials(proxyName), proxyName);
            } else {
                menu.setHeaderTitle(R.string.proxy_context_none_selected);
            }
            addMenuItem(menu, R.string.proxy_context_cancel, true, null);
        }
    }

    // handle profile spinner context menu
    @Override
    public boolean onContextItemSelected(MenuItem aItem) {
        Log.d("OpenVPNClient", "CLI: onContextItemSelected");
        switch (aItem.getItemId()) {
            case R.string.profile_context_menu_change_profile:
                profileSpinner.performClick();
                return true;
            case R.string.profile_context_menu_create_shortcut: {
                String profile = getMenuKey(aItem);
                if (profile == null)
                    return true;
                showCreateShortcutDialog(profile);
                return true;
            }
            case R.string.profile_context_menu_delete: {
                String profile = getMenuKey(aItem);
                if (profile == null)
                    return true;
                showDeleteDialog(profile);
                return true;
            }
            case R.string.profile_context_menu_rename: {
                String profile = getMenuKey(aItem);
                if (profile == null)
                    return true;
                showRenameDialog(profile);
                return true;
            }
            case R.string.profile_context_forget_creds: {
                ProfileList profiles = getProfiles();
                if (profiles == null)
                    return true;
                VpnProfile vp = profiles.findByName(getMenuKey(aItem));
                if (vp == null)
                    return true;
                String profile = vp.getName();
                // Both saved passwords are removed, the profile forgets its own copies, and a
                // forced rebuild empties the fields.
                credentialStore.remove("pk", profile);
                credentialStore.remove("auth", profile);
                vp.forgetCredentials();
                refreshProfileForm(isVpnRunning(), 65536, null);
                return true;
            }
            case R.string.profile_context_cancel:
                return true;
            case R.string.proxy_context_change_proxy:
                proxySpinner.performClick();
                return true;
            case R.string.proxy_context_forget_creds: {
                String profile = getMenuKey(aItem);
                ProxyProfiles proxyProfiles = getProxyProfiles();
                if (proxyProfiles == null)
                    return true;
                // Credentials are forgotten for the name attached to the item, and the proxy list
                // is saved at once.
                proxyProfiles.forgetCredentials(profile);
                proxyProfiles.save();
                return true;
            }
            case R.string.proxy_context_delete: {
                String profile = getMenuKey(aItem);
                showProxyDeleteDialog(profile);
                return true;
            }
            case R.string.proxy_context_cancel:
                return true;
            default:
                return false;
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        return true;
    }

    // handle option menu selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent in;
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.about_menu:
                in = new Intent(this, OpenVPNAbout.class);
                startActivity(in);
                break;
            case R.id.show_log:
                in = new Intent(this, LogActivity.class);
                startActivity(in);
                break;
            case R.id.exit_partial:
                finish();
                break;
            case R.id.menu_updates:
                showChooseUpdateDialog();
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            }
        return handled;
    }

    public void showChooseUpdateDialog(){
        LayoutInflater layoutInflater = getLayoutInflater();
        View alertLayout = layoutInflater.inflate(R.layout.choose_update_dialog, null);
        // The radio group and the dialog go to the OK listener, which reads the chosen update
        // option from the group.
        RadioGroup radioGroup = alertLayout.findViewById(R.id.update_group);
        final Button okbtn = alertLayout.findViewById(R.id.ok_update);
        Button NObtn = alertLayout.findViewById(R.id.cancel_update);
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        final AlertDialog dialog = dlgAlert.create();
        dialog.setView(alertLayout);
        okbtn.setOnClickListener(new ChooseUpdateOkListener(this, radioGroup, dialog));
        NObtn.setOnClickListener(new ChooseUpdateCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Has the public void method(View) signature that layout onClick attributes need, and opens
     * the duration dialog.
     */
    public void lodi(View view){
        showDurationDialog();
    }

    /**
     * Same View signature as lodi, and opens the log screen.
     */
    public void lagz(View view){
        Intent in = new Intent(this, LogActivity.class);
        startActivity(in);
    }

    protected boolean hasInternet() {
        // Online means an active network that is both connected and available. Otherwise a
        // snackbar is shown and false is returned.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        } else {
            showSnackbar("No Internet Connection \uD83D\uDCF5");
            return false;
        }
    }

    public void serverstatus(View view){
        // Opens a fixed status page through openUrl in a custom tab.
        openUrl("http://status-page.example/stat");
    }

    public void restartApp() {
        try {

            // The package manager and launch intent are each checked, and the reason is logged
            // for whichever is missing.
            PackageManager pm = getPackageManager();

            if (pm != null) {
                Intent mStartActivity = pm.getLaunchIntentForPackage(getPackageName());

                if (mStartActivity != null) {
                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The process id is used as the PendingIntent request code, and
                    // FLAG_CANCEL_CURRENT replaces any earlier one with that code.
                    int mPendingIntentId = android.os.Process.myPid();
                    PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // The relaunch is scheduled 100 ms ahead on the wall clock, and then the
                    // process exits. Code after a successful call in the caller does not run.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                    System.exit(0);
                } else {
                    Log.e("OpenVPNClient", "Was not able to restart application, mStartActivity null");
                }

            } else {
                Log.e("OpenVPNClient", "Was not able to restart application, PM null");
            }

        } catch (Exception ex) {
            Log.e("OpenVPNClient", "Was not able to restart application");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes every editor action on the four profile inputs, so the keyboard action never
        // goes to the default handling.
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking a box clears whichever other box is checked. A box unchecked while neither
        // other is checked is set back on. Each setChecked on another box runs this method again
        // for that box.
        switch (compoundButton.getId()){
            case R.id.ovpn_UDPcheckbox:
                if(tcpCheckBox.isChecked()){
                    tcpCheckBox.setChecked(false);
                    udpCheckBox.setChecked(b);
                }else if(sslCheckBox.isChecked()){
                    sslCheckBox.setChecked(false);
                    udpCheckBox.setChecked(b);
                }else if(!tcpCheckBox.isChecked()){
                    udpCheckBox.setChecked(true);
                }else if(!sslCheckBox.isChecked()){
                    udpCheckBox.setChecked(true);
                }
                // The netGone view is hidden while UDP is chosen, and the choice is stored for the
                // next start.
                if (udpCheckBox.isChecked()){
                    netGone.setVisibility(View.GONE);
                    sharedEditor.putBoolean("OPENVPN_UDP_TUNNEL", true).apply();
                }else {
                    netGone.setVisibility(View.VISIBLE);
                    sharedEditor.putBoolean("OPENVPN_UDP_TUNNEL", false).apply();
                }
                break;
            case R.id.ovpn_TCPcheckbox:
                if(udpCheckBox.isChecked()){
                    udpCheckBox.setChecked(false);
                    tcpCheckBox.setChecked(b);
                }else if(sslCheckBox.isChecked()){
                    sslCheckBox.setChecked(false);
                    tcpCheckBox.setChecked(b);
                }else if(!udpCheckBox.isChecked()){
                    tcpCheckBox.setChecked(true);
                }else if(!sslCheckBox.isChecked()){
                    tcpCheckBox.setChecked(true);
                }
                if (tcpCheckBox.isChecked()){
                    sharedEditor.putBoolean("OPENVPN_TCP_TUNNEL", true).apply();
                }else {
                    sharedEditor.putBoolean("OPENVPN_TCP_TUNNEL", false).apply();
                }
                break;
            case R.id.ovpn_SSLcheckbox:
                if(udpCheckBox.isChecked()){
                    udpCheckBox.setChecked(false);
                    sslCheckBox.setChecked(b);
                }else if(tcpCheckBox.isChecked()){
                    tcpCheckBox.setChecked(false);
                    sslCheckBox.setChecked(b);
                }else if(!udpCheckBox.isChecked()){
                    sslCheckBox.setChecked(true);
                }else if(tcpCheckBox.isChecked()){
                    sslCheckBox.setChecked(true);
                }
                // SSL is refused on the "Direct" network and swapped back to TCP with a toast.
                // OPENVPN_SSL_TUNNEL is still written as true in this branch.
                if (sslCheckBox.isChecked()){
                    try {
                        JSONObject mainObject = (JSONObject) networkSpinner.getSelectedItem();
                        String Name = mainObject.getString("Name");
                        if(Name.equals("Direct")){
                            sslCheckBox.setChecked(false);
                            tcpCheckBox.setChecked(true);
                            Toast.makeText(this, "Direct connection only works in tcp or udp tunnel", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                    }

                    sharedEditor.putBoolean("OPENVPN_SSL_TUNNEL", true).apply();
                }else {
                    sharedEditor.putBoolean("OPENVPN_SSL_TUNNEL", false).apply();
                }
                break;
            case R.id.custom_sni:
                // The SNI field is visible only while custom SNI is on, and the choice is saved.
                if(customSniBox.isChecked()){
                    sniEdit.setVisibility(View.VISIBLE);
                    sharedEditor.putBoolean("CUSTOM_SNI", true).apply();
                }else {
                    sniEdit.setVisibility(View.GONE);
                    sharedEditor.putBoolean("CUSTOM_SNI", false).apply();
                }
                break;
            default:
                break;
        }
    }

    void showSnackbar(String text){
        // The snackbar is anchored to the customSnac view and uses the app's grey background and
        // accent action color.
        View snackbarRoot = findViewById(R.id.customSnac);
        Snackbar snackbar = Snackbar.make(snackbarRoot, text, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbarRoot.getContext(), R.color.lodixyruss_grey_600));
        snackbar.setActionTextColor(getResources().getColor(R.color.lodixyruss_color));
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        // The message text is centered inside the snackbar.
        snackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.show();
    }

    private void showCreateShortcutDialog(final String profile) {
        View layout = getLayoutInflater().inflate(
                R.layout.create_shortcut_dialog, null);
        final EditText editText = layout
                .findViewById(R.id.shortcut_name);
        // Prefilled with the profile name and fully selected, so typing replaces it.
        editText.setText(profile);
        editText.selectAll();
        // One listener serves both buttons and receives the profile and the field, so it can tell
        // the choices apart through the button argument.
        DialogInterface.OnClickListener click = new ShortcutDialogListener(this, profile, editText);
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_shortcut_title).setView(layout)
                .setPositiveButton(R.string.create_shortcut_yes, click)
                .setNegativeButton(R.string.create_shortcut_cancel, click)
                .show();
    }

    private void showRenameDialog(final String profile) {
        View layout = getLayoutInflater().inflate(
                R.layout.rename_profile_dialog, null);
        final EditText editText = layout
                .findViewById(R.id.rename_profile_name);
        editText.setText(profile);
        editText.selectAll();
        // Same pattern as the shortcut dialog: one listener for both buttons, given the old name
        // and the edit field.
        DialogInterface.OnClickListener click = new RenameDialogListener(this, profile, editText);
        new AlertDialog.Builder(this)
                .setTitle(R.string.rename_profile_title).setView(layout)
                .setPositiveButton(R.string.rename_profile_yes, click)
                .setNegativeButton(R.string.rename_profile_cancel, click)
                .show();
    }

    private void showProxyDeleteDialog(final String profile) {
        final ProxyProfiles proxyProfiles = getProxyProfiles();
        // The listener gets the proxy list and the name, so a confirmed delete can act on that
        // exact entry.
        DialogInterface.OnClickListener click = new ProxyDeleteListener(this, proxyProfiles, profile);
        new AlertDialog.Builder(this)
                .setTitle(R.string.proxy_delete_confirm_title)
                .setMessage(profile)
                .setPositiveButton(R.string.proxy_delete_confirm_yes, click)
                .setNegativeButton(R.string.proxy_delete_confirm_cancel, click)
                .show();
    }

    // Connect to VPN service using the form's credentials
    private void connectWithCredentials(String overrideProfile) {
        // The proxy, server, key password and response are read only when their groups are
        // visible, so the form's visibility decides what is sent.
        String proxyName = null;
        String serverOverride = null;
        String pkcsPassword = null;
        String response = null;
        String pname = selectedProfileName();
        // Imported credentials are the default for servers with ImportedPayload.
        String sc_username = sharedPrefs.getString("imported_user", "");
        String sc_password = sharedPrefs.getString("imported_pass", "");

        try {
            JSONObject jsonObject = findSelectedServer();
            if(jsonObject != null && jsonObject.has("ImportedPayload")){
                // An ImportedPayload server without a stored imported password falls back to the
                // saved form credentials, as every other server does. For example, imported_pass
                // "" leads to the "username" and "password" preferences.
                if(sc_password.isEmpty()) {
                    sc_username = sharedPrefs.getString("username", "");
                    sc_password = sharedPrefs.getString("password", "");
                }
            }else {
                sc_username = sharedPrefs.getString("username", "");
                sc_password = sharedPrefs.getString("password", "");
            }
        } catch (JSONException e) {
            // If the server list cannot be read, both credentials are sent as null.
            sc_username = null;
            sc_password = null;
        }

        // Proxy selection
        if (proxyGroup.getVisibility() == View.VISIBLE) {
            ProxyProfiles proxyProfiles = getProxyProfiles();
            if (proxyProfiles != null)
                proxyName = proxyProfiles.getSelectedName(false);
        }
        // Server override
        if (serverGroup.getVisibility() == View.VISIBLE)
            serverOverride = SpinnerHelper
                    .selectedValue(serverSpinner);
        // Passphrase (pkcs12 or private-key) save support
        if (pkPasswordGroup.getVisibility() == View.VISIBLE) {
            // The key password's save choice is stored per profile. The password is written to
            // credentialStore or removed, matching what refreshProfileForm reads later.
            pkcsPassword = pkPasswordEdit.getText().toString();
            boolean is_checked = pkPasswordSaveBox.isChecked();
            prefs.putScopedBool(pname, "pk_password_save",
                    is_checked);
            if (is_checked)
                credentialStore.put("pk", pname,
                        pkcsPassword);
            else
                credentialStore.remove("pk", pname);
        }
        // Challenge-Response
        if (challengeGroup.getVisibility() == View.VISIBLE)
            response = responseEdit.getText().toString();
        // Clear out input fields
        clearInputs();
        // Protocol, IPv6, timeout and compression come straight from preferences under these keys.
        String vpnProto = prefs.getString("vpn_proto");
        String ipv6 = prefs.getString("ipv6");
        String connTimeout = prefs.getString("conn_timeout");
        String compressionMode = prefs.getString("compression_mode");
        resetStats();
        // The last argument tells the base class whether the named package is installed on the
        // device.
        connectWithSettings(pname, serverOverride, vpnProto, ipv6,
                connTimeout, sc_username, sc_password, false, pkcsPassword,
                response, overrideProfile, compressionMode, proxyName, null,
                null, true, isPackageInstalled("net.openvpn.connect.android"));
    }

    // Import an ovpn profile
    private void importProfileFile(String uriString) {
        try {
            File file = new File(uriString);
            String name = file.getPath();
            // Only paths ending in .ovpn are imported. Any other path does nothing and shows no
            // message.
            if (name.endsWith(".ovpn")) {
                OvpnParser parser = new OvpnParser();
                try (InputStreamReader inputStrReader = new InputStreamReader(new FileInputStream(uriString))) {
                    parser.parse(inputStrReader);
                }
                OvpnConfig ovpnConfig = parser.getConfig();
                ovpnConfig.fileName = file.getName();
                /* Configure */
                if (ovpnConfig.remotes[0].useProxy) {
                    ovpnConfig.remotes[0].customOptions = "http-proxy-retry 1\nhttp-proxy 127.0.0.1 8989";
                }
                name = ovpnConfig.fileName;
                // The profile text is prefixed with an "imported" line and handed to the importer
                // under the file's name.
                String data = String.format("imported\n%s", ovpnConfig.toText(this, false));
                if(getImporter() != null) {
                    getImporter().importProfile(name, data);
                }
                showToast("Import Success!");
            }
        } catch(Exception e){
            showToast("Import Profile Error: " +e.getMessage());
        }
    }

    // open URL in a custom tab
    private void openUrl(String url) {
        Uri uri;
        if (!url.contains("https://") && !url.contains("http://"))
            uri = Uri.parse("http://" + url);
        else
            uri = Uri.parse(url);
        // The custom tab uses the app's accent toolbar color and shows the page title.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // customize toolbar color
        builder.setToolbarColor(getResources().getColor(R.color.lodixyruss_color));
        // show website title on toolbar
        builder.setShowTitle(true);

        // prefer chrome when installed
        if (isChromeInstalled())
            builder.build().intent.setPackage("com.android.chrome");

        builder.build().launchUrl(this, uri);
    }

    private void copyServerListFile(String uriString) {
        File dir = getFilesDir();
        File[] subFiles = dir.listFiles();
        // Generated .ovpn files are removed before the new list arrives, and writeServerConfigs
        // later recreates them from that list.
        for (int i = 0; i < subFiles.length; i++) {
            File file = subFiles[i];
            if (file.getAbsolutePath().toLowerCase().endsWith(".ovpn")) {
                file.delete();
            }
        }
        try{
            // The list is written to Servers.js in the app's files directory.
            File outFile = new File(getFilesDir(), "Servers.js");
            // Copies the chosen file byte for byte over Servers.js in 4096-byte chunks. Both
            // streams close when the block ends.
            try (OutputStream output = new FileOutputStream(outFile);
                 InputStream input = new FileInputStream(uriString)) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = input.read(buf, 0, buf.length)) > 0) {
                    output.write(buf, 0, len);
                }

                output.flush();
            }

            // A running tunnel is stopped before the list is reloaded and the app restarts.
            if(InjectorService.isRunning){
                stopVpn();
            }
            loadNetworks();
            writeServerConfigs();
            restartApp();
            return;
        }
        catch (Exception e) {
            Toast.makeText(this, ""+e, Toast.LENGTH_LONG).show();
        }
    }

    public void loadNetworks() {
        try {
            // The list and the adapter are cleared before refilling, so loading twice does not
            // duplicate networks.
            if (networkList.size() > 0) {
                networkList.clear();
                networkAdapter.clear();
            }
            // Each NetworksPayload element becomes one spinner entry. A missing key or parse error
            // is shown as a toast, and the list stays empty.
            JSONArray jsonArray = getServerConfig().getJSONArray("NetworksPayload");
            for (int i = 0; i < jsonArray.length(); i++) {
                networkList.add(jsonArray.getJSONObject(i));
            }
            networkAdapter.notifyDataSetChanged();
            return;
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    // Write an .ovpn file for every configured server
    public void writeServerConfigs() {
        try {
            // Every old .ovpn file is deleted before regenerating, so servers removed from the
            // list leave no file behind.
            File[] subFiles = getFilesDir().listFiles();
            for (int i = 0; i < subFiles.length; i++) {
                File file = subFiles[i];
                if (file.getAbsolutePath().toLowerCase().endsWith(".ovpn")) {
                    file.delete();
                }
            }
            JSONObject mainObject = getServerConfig();
            JSONArray jsonArray = mainObject.getJSONArray("Servers");
            // One parser is reused, and each server's decoded MyCert is parsed before getConfig
            // reads the result for that server.
            OvpnParser parser = new OvpnParser();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bracketedCategory = jsonObject.getString("Category");
                String myCert = jsonObject.getString("MyCert");
                parser.parse(new StringReader(BaseVpnActivity.decodeCert(myCert)));
                OvpnConfig ovpnConfig = parser.getConfig();
                // Must match findSelectedServer's display name exactly, because the profile
                // spinner is compared against this string.
                String displayName = jsonObject.getString("Name") + " " + bracketedCategory.trim();
                String serverIpHost = jsonObject.getString("ServerIPHost");
                /* ServerConfig AutoUpdate */
                String versionCode = mainObject.getString("Version");
                // The top-level Version is written again for every server, with the same value
                // each time.
                vpnSettings.setVersion(versionCode);
                String tcpPort = jsonObject.getString("OpenVPNTCPPort");
                String remotePort = jsonObject.getString("OpenVPNUDPPort");
                // The TCP port wins, and the UDP port is used only when TCP is empty. For example,
                // TCP "" and UDP "1194" give 1194.
                if (!tcpPort.equals("")) {
                    remotePort = tcpPort;
                }
                OvpnRemote ovpnRemote = ovpnConfig.remotes[0];
                ovpnRemote.host = serverIpHost;
                ovpnRemote.port = remotePort;
                ovpnRemote.useProxy = true;
                ovpnRemote.customOptions = String.format("http-proxy-retry 1\nconnect-retry-max 3\nhttp-proxy %s", "127.0.0.1 8989");
                // For example, "SG1 [VIP]" becomes "SG1+%5BVIP%5D.ovpn", because URLEncoder turns
                // a space into + and brackets into %5B and %5D.
                final String outName = String.format("%s.ovpn", URLEncoder.encode(displayName, "UTF-8"));
                // An exception for any server stops the loop, so later servers get no file and a
                // toast shows the error.
                String all_text = ovpnConfig.toText(this, true);
                File outFile = new File(getFilesDir(), outName);
                OutputStream out = new FileOutputStream(outFile);
                out.write(all_text.getBytes());
                out.flush();
                out.close();
            }
            return;
        } catch (Exception e) {
            Toast.makeText(this, "Server Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStatusUpdate(VpnStatus s) {
        // Live updates never force a profile switch and are allowed to open error dialogs.
        handleStatus(s, false, isVpnRunning(), false);
    }

    @Override
    public void onDurationInfo(DurationInfo di) {
        // Fills the views that showDurationDialog assigned, with one value per category.
        premiumDurationView.setText(di.premiumDuration);
        vipDurationView.setText(di.vipDuration);
        privateDurationView.setText(di.privateDuration);
    }

    @Override
    public void onDurationError(String msg) {
        // On failure, the placeholders are restored and the message is shown.
        premiumDurationView.setText("--/--");
        vipDurationView.setText("--/--");
        privateDurationView.setText("--/--");
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public PendingIntent getPendingIntent(int requestCode) {
        // Wraps the activity's current intent, and FLAG_CANCEL_CURRENT replaces any earlier one
        // with the same request code.
        return PendingIntent.getActivity(this, requestCode, getIntent(), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public void showAttentionDialog(String message){
        // Not cancelable, so the dialog closes only through Ok and its listener.
        new AlertDialog.Builder(this)
                .setTitle(("Attention"))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Ok", new AttentionOkListener(this))
                .show(); }

    @Override
    public void onConnectRequest() {
        // Permission is requested first, then the base class handles the request.
        requestVpnPermission();
        super.onConnectRequest();
    }

    // Accessors used by the listener and task classes

    public static ConnState getConnState(OpenVPNClient client) {
        // The accessors take the activity as an argument and read or call private members
        // directly, without other logic.
        return client.connState;
    }

    public static void dispatchBoomItem(OpenVPNClient client, int index) {
        client.handleBoomItem(index);
    }

    public static void setConnState(OpenVPNClient client, ConnState state) {
        client.connState = state;
    }

    public static void showNoUpdate(OpenVPNClient client, String version) {
        client.showNoUpdateDialog(version);
    }

    public static void addServerEntry(OpenVPNClient client, String profileName, String category, String serverHost,
            String tcpPort, String udpPort, String sslPort, String proxy, String proxyPort, String myCert) {
        client.saveServerEntry(profileName, category, serverHost, tcpPort, udpPort, sslPort, proxy, proxyPort, myCert);
    }

    public static void promptUpdate(OpenVPNClient client, JSONObject mainObject, String version, String changeLog) {
        client.showUpdateDialog(mainObject, version, changeLog);
    }

    public static void applyProfile(OpenVPNClient client, boolean isRunning, int code, String overrideProfile) {
        // Takes the same code flags as refreshProfileForm, for example 0x10000 to force a rebuild.
        client.refreshProfileForm(isRunning, code, overrideProfile);
    }

    public static boolean isNewer(OpenVPNClient client, String version, String current) {
        return client.isNewerVersion(version, current);
    }

    public static ConnState getPendingState(OpenVPNClient client) {
        return client.pendingState;
    }

    public static String readFile(OpenVPNClient client, String path) {
        return client.readFileText(path);
    }

    public static VpnSettings getVpnSettings(OpenVPNClient client) {
        return client.vpnSettings;
    }

    public static void connectWith(OpenVPNClient client, String overrideProfile) {
        // Runs connectWithCredentials, which clears the form inputs after reading them.
        client.connectWithCredentials(overrideProfile);
    }

    public static TextView getConfigVersionView(OpenVPNClient client) {
        return client.configVersionView;
    }

    public static void importServerList(OpenVPNClient client, String path) {
        // Runs copyServerListFile, which ends in restartApp when the copy succeeds.
        client.copyServerListFile(path);
    }

    public static CheckBox getCustomPayloadBox(OpenVPNClient client) {
        return client.customPayloadBox;
    }

    public static boolean isUpdateMode(OpenVPNClient client) {
        return client.updateMode;
    }

    public static SharedPreferences getSharedPrefs(OpenVPNClient client) {
        return client.sharedPrefs;
    }

    public static SharedPreferences.Editor getSharedEditor(OpenVPNClient client) {
        return client.sharedEditor;
    }

    public static EditText getCustomPayloadEdit(OpenVPNClient client) {
        return client.customPayloadEdit;
    }

    public static void runUpdateCheck(OpenVPNClient client) {
        client.checkForUpdatesNow();
    }

    public static void showFileChooser(OpenVPNClient client) {
        client.openFileChooser();
    }

    public static void resumeUpdateTimer(OpenVPNClient client) {
        client.startUpdateTimer();
    }

    public static void updateStats(OpenVPNClient client) {
        client.refreshStats();
    }

    public static void haltVpn(OpenVPNClient client) {
        client.stopVpn();
    }

}
