/*
 * Shows the service's log as a list: onCreate inflates the layout and gives LogAdapter the copy
 * that OpenVPNService.getLog returns, so entries logged later appear only after the screen is
 * created again.
 */
package renz.javacodez.vpn.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import net.bdnet.vpn.solution.R;

import renz.javacodez.vpn.service.OpenVPNService;

import unnamed.LogAdapter;

/**
 * Log screen: the VPN service's log, oldest first.
 */
public class LogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity);
        ListView logList = findViewById(R.id.log_list);
        logList.setAdapter(new LogAdapter(this, OpenVPNService.getLog()));
    }
}
