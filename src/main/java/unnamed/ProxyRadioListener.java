package unnamed;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * Keeps the add-server dialog's category choice for the next time the dialog opens.
 */
public class ProxyRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final OpenVPNClient client;
    private final RadioButton premium;
    private final RadioButton vip;
    private final RadioButton priv;

    public ProxyRadioListener(OpenVPNClient client, RadioButton premium, RadioButton vip, RadioButton priv) {
        this.client = client;
        this.premium = premium;
        this.vip = vip;
        this.priv = priv;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SharedPreferences.Editor editor = OpenVPNClient.getSharedEditor(client);
        editor.putBoolean("CATEGORY_PREMIUM", premium.isChecked());
        editor.putBoolean("CATEGORY_VIP", vip.isChecked());
        editor.putBoolean("CATEGORY_PRIVATE", priv.isChecked());
        editor.apply();
    }
}
