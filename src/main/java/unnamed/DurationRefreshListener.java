/*
 * Refresh click: calls start() again, which reuses the credentials stored by the last fetch(), so
 * fetch() must have run before the first click.
 */
package unnamed;

import android.view.View;

import renz.javacodez.vpn.activities.OpenVPNClient;

public class DurationRefreshListener implements View.OnClickListener {
    private final OpenVPNClient client;
    private final DurationFetcher fetcher;

    public DurationRefreshListener(OpenVPNClient client, DurationFetcher fetcher) {
        this.client = client;
        this.fetcher = fetcher;
    }

    @Override
    public void onClick(View view) {
        // Asks again with the same username and password.
        fetcher.start();
    }
}
