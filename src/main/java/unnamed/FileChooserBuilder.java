/*
 * Collects options in package-private fields that the FileChooserDialog constructor reads once;
 * every setter returns the builder for chaining. build() fills a missing start path with the
 * external storage directory and passes the builder itself to the dialog.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Environment;

import java.util.ArrayList;

public class FileChooserBuilder {
    Context context;
    /**
     * Defaults to false, so without setCancelable(true) the back key and outside taps leave the
     * dialog open.
     */
    boolean cancelable;
    // "dir" lists folders, "file" lists files; with no type both are listed.
    final ArrayList<String> types = new ArrayList<String>();
    boolean showHidden;
    boolean selectFolder;
    String startPath;
    String title;
    /**
     * A fresh labels object gives the default button texts, no hint, and the start path as the
     * root name.
     */
    FileChooserLabels labels = new FileChooserLabels();

    public FileChooserBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    // The dialog is a plain AlertDialog, so it needs no FragmentManager.
    public FileChooserBuilder withFragmentManager(FragmentManager fragmentManager) {
        return this;
    }

    public FileChooserBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public FileChooserBuilder addType(String type) {
        types.add(type);
        return this;
    }

    public FileChooserBuilder setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        return this;
    }

    public FileChooserBuilder setSelectFolder(boolean selectFolder) {
        this.selectFolder = selectFolder;
        return this;
    }

    public FileChooserBuilder setStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    public FileChooserBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FileChooserBuilder setLabels(FileChooserLabels labels) {
        this.labels = labels;
        return this;
    }

    public FileChooserDialog build() {
        if (startPath == null) {
            // The default is stored in the builder itself, so a second build() keeps the same
            // start folder.
            startPath = Environment.getExternalStorageDirectory().getPath();
        }
        return new FileChooserDialog(this);
    }
}
