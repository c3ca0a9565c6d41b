package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The profiles: every .ovpn file in getFilesDir() (written by Client.writeServerConfigs) and in
 * importDir() (written by ProfileImporter; only these can be deleted and renamed). A profile's
 * name is its file name URL-decoded (UTF-8) less ".ovpn". Sorted by name.
 */
public class ProfileList {
    private final ArrayList<VpnProfile> profiles = new ArrayList<VpnProfile>();
    private final File importDir;

    public ProfileList(Context context) {
        importDir = importDir(context);
        load(context.getFilesDir(), false);
        load(importDir, true);
        sort();
    }

    // Imported profiles live apart from getFilesDir(), whose .ovpn files Client deletes and rewrites.
    public static File importDir(Context context) {
        return context.getDir("imported", Context.MODE_PRIVATE);
    }

    // the file name that holds the profile of that name
    static String fileName(String profileName) throws UnsupportedEncodingException {
        return URLEncoder.encode(profileName, "UTF-8") + ".ovpn";
    }

    private void load(File dir, boolean imported) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].getName();
            if (!fileName.toLowerCase().endsWith(".ovpn"))
                continue;
            try {
                String name = URLDecoder.decode(fileName.substring(0, fileName.length() - 5), "UTF-8");
                String text = BaseVpnActivity.readText(new FileInputStream(files[i]));
                profiles.add(new VpnProfile(name, text, files[i], imported));
            } catch (IOException e) {
                // an unreadable file is no profile
            }
        }
    }

    private void sort() {
        Collections.sort(profiles, new Comparator<VpnProfile>() {
            @Override
            public int compare(VpnProfile a, VpnProfile b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
    }

    public int size() {
        return profiles.size();
    }

    public VpnProfile get(int index) {
        return profiles.get(index);
    }

    public String[] getNames() {
        String[] names = new String[profiles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = profiles.get(i).getName();
        }
        return names;
    }

    // null when no profile has that name
    public VpnProfile findByName(String name) {
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).getName().equals(name))
                return profiles.get(i);
        }
        return null;
    }

    // Deletes an imported profile's file; false for other profiles or when it fails.
    public boolean remove(String name) {
        VpnProfile profile = findByName(name);
        if (profile == null || !profile.canDelete() || !profile.getFile().delete())
            return false;
        profiles.remove(profile);
        return true;
    }

    // Renames an imported profile's file; false for other profiles, a name in use, or a failure.
    public boolean rename(String from, String to) {
        VpnProfile profile = findByName(from);
        if (profile == null || !profile.canRename() || findByName(to) != null)
            return false;
        try {
            File dest = new File(importDir, fileName(to));
            if (!profile.getFile().renameTo(dest))
                return false;
            profiles.set(profiles.indexOf(profile), new VpnProfile(to, profile.getText(), dest, true));
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        sort();
        return true;
    }
}
