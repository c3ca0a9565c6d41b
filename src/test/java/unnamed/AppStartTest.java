/*
 * Launches the app through AppHost and checks the main screen against the bundled Servers.js
 * asset: one network spinner entry per NetworksPayload item, in order; one profile per server; and
 * the config version shown. It then draws the window's decor view into a bitmap, saves it as
 * target/main-screen.png and prints every visible non-empty text, so the same run doubles as a
 * screen dump.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import net.bdnet.vpn.solution.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import renz.javacodez.vpn.activities.OpenVPNClient;

/**
 * The app starts from its launcher activity on the main screen with the shipped networks and one
 * profile per shipped server. Also the run command: it writes target/main-screen.png and prints
 * the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * A fresh host for each test instance; tearDown closes it so no activity or service outlives
     * the test.
     */
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void startsOnMainScreenWithShippedNetworksAndServers() throws Exception {
        OpenVPNClient client = host.launch();
        InputStream in = client.getAssets().open("Servers.js");
        // The \A delimiter makes next() return the whole stream as one token.
        JSONObject shipped = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        JSONArray networks = shipped.getJSONArray("NetworksPayload");
        JSONArray servers = shipped.getJSONArray("Servers");

        Spinner networkSpinner = (Spinner) client.findViewById(R.id.network_list);
        assertEquals(networks.length(), networkSpinner.getCount());
        for (int i = 0; i < networks.length(); i++)
            assertEquals(networks.getJSONObject(i).getString("Name"),
                    ((JSONObject) networkSpinner.getItemAtPosition(i)).getString("Name"));
        Spinner profileSpinner = (Spinner) client.findViewById(R.id.profile);
        assertEquals(servers.length(), profileSpinner.getCount());
        // Profiles are checked by membership, so their order is not tested.
        List<String> profiles = Arrays.asList(client.getProfiles().getNames());
        for (int i = 0; i < servers.length(); i++) {
            JSONObject server = servers.getJSONObject(i);
            // Each profile is named by the server's Name, a space, then its Category; for example,
            // a server Loop in category VIP gives the profile "Loop VIP".
            assertTrue(profiles.contains(server.getString("Name") + " " + server.getString("Category")));
        }
        assertEquals(shipped.getString("Version"),
                ((TextView) client.findViewById(R.id.config_version)).getText().toString());

        View root = client.getWindow().getDecorView();
        // The size follows the view's layout under the configured qualifiers, and NATIVE graphics
        // mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if no target folder exists
        // there, FileOutputStream throws and the test fails.
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
