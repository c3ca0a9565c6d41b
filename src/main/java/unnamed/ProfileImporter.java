/*
 * importProfile drops an "imported" marker line and a ".ovpn" suffix, appends " Imported", and
 * writes the text as UTF-8 into ProfileList.importDir. FileOutputStream truncates, so a file of
 * the same name is overwritten.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps an imported profile in ProfileList.importDir() as "<name less .ovpn> Imported.ovpn"
 * (URL-encoded), the suffix giving the "Imported" badge in ServerAdapter.
 */
public class ProfileImporter {
    private final Context context;

    public ProfileImporter(Context context) {
        this.context = context;
    }

    // Returns the profile name. A failed write throws a RuntimeException with its message.
    public String importProfile(String name, String text) {
        // The first line "imported" marks an import; it is not part of the profile.
        if (text.startsWith("imported\n"))
            text = text.substring("imported\n".length());
        // Case-sensitive: "home.ovpn" becomes "home Imported", while "home.OVPN" gives "home.OVPN
        // Imported".
        if (name.endsWith(".ovpn"))
            name = name.substring(0, name.length() - 5);
        String profileName = name + " Imported";
        try {
            File file = new File(ProfileList.importDir(context), ProfileList.fileName(profileName));
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                // Closing in finally releases the file even when the write fails; that IOException
                // is then rethrown below, wrapped in a RuntimeException.
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return profileName;
    }
}
