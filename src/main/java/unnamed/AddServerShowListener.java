/*
 * Checks and submits the add-server form. onShow gives the dialog's positive button this object as
 * its click handler, so a click runs onClick instead of the default handling. onClick marks the
 * empty required fields and, only when none is empty, picks a category from the radio buttons,
 * dismisses the dialog and passes the field texts to OpenVPNClient.addServerEntry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Takes over the add-server dialog's Save button once the dialog shows, so that a form with
 * empty required fields keeps the dialog open.
 */
public class AddServerShowListener implements DialogInterface.OnShowListener, View.OnClickListener {
    private final OpenVPNClient client;
    private final AlertDialog dialog;
    private final EditText name;
    private final EditText ip;
    private final EditText tcpPort;
    private final EditText udpPort;
    private final EditText sslPort;
    private final EditText proxy;
    private final EditText proxyPort;
    private final EditText cert;
    private final RadioButton privateRadio;
    private final RadioButton vipRadio;
    private final RadioButton premiumRadio;

    public AddServerShowListener(OpenVPNClient client, AlertDialog dialog, EditText name, EditText ip,
            EditText tcpPort, EditText udpPort, EditText sslPort, EditText proxy, EditText proxyPort,
            EditText cert, RadioButton privateRadio, RadioButton vipRadio, RadioButton premiumRadio) {
        this.client = client;
        this.dialog = dialog;
        this.name = name;
        this.ip = ip;
        this.tcpPort = tcpPort;
        this.udpPort = udpPort;
        this.sslPort = sslPort;
        this.proxy = proxy;
        this.proxyPort = proxyPort;
        this.cert = cert;
        this.privateRadio = privateRadio;
        this.vipRadio = vipRadio;
        this.premiumRadio = premiumRadio;
    }

    @Override
    public void onShow(DialogInterface di) {
        // getButton returns the button only once the dialog is shown, which is why this runs here;
        // with its own click listener the button no longer dismisses the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
    }

    // Save button
    @Override
    public void onClick(View view) {
        // Every empty required field is marked; proxy and proxy port may stay empty.
        boolean ok = true;
        // With &= every isFilled call still runs after a failure, so all empty fields get their
        // error at once instead of only the first.
        ok &= isFilled(name, "Server name empty!");
        ok &= isFilled(ip, "Server IP/Host empty!");
        ok &= isFilled(tcpPort, "TCP port empty!");
        ok &= isFilled(udpPort, "UDP port empty!");
        ok &= isFilled(sslPort, "SSL port empty!");
        ok &= isFilled(cert, "Certificate empty!");
        if (!ok)
            return;
        String category;
        // VIP takes precedence over PRIVATE if both are checked; with neither checked the category
        // is PREMIUM, whatever premiumRadio shows.
        if (vipRadio.isChecked())
            category = "VIP";
        else if (privateRadio.isChecked())
            category = "PRIVATE";
        else
            category = "PREMIUM";
        // The dialog is dismissed before the entry is added.
        dialog.dismiss();
        OpenVPNClient.addServerEntry(client, text(name), category, text(ip), text(tcpPort), text(udpPort),
                text(sslPort), text(proxy), text(proxyPort), text(cert));
    }

    private boolean isFilled(EditText edit, String error) {
        // The text is not trimmed, so a field holding only spaces counts as filled.
        if (text(edit).isEmpty()) {
            edit.setError(error);
            return false;
        }
        return true;
    }

    private static String text(EditText edit) {
        return edit.getText().toString();
    }
}
