/*
 * The constructor fixes the builder's options, and show() builds the view, opens the dialog and
 * lists the start folder. openFolder refills two parallel lists, entries of Files and adapter
 * labels, so a clicked row's position picks its File. A folder click re-enters openFolder; a file
 * click or the confirm button ends in the callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A dialog that browses folders from the start path. Tapping a folder opens it, tapping a file
 * chooses it; with selectFolder the confirm button chooses the folder shown. The first entry ".."
 * goes up, down to the start folder, which the root label names.
 */
public class FileChooserDialog implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

    public interface ChosenListener {
        void onChosen(String path);
    }

    private final Context context;
    private final boolean cancelable;
    private final boolean showDirs;
    private final boolean showFiles;
    private final boolean showHidden;
    private final boolean selectFolder;
    private final File root;
    private final String title;
    private final FileChooserLabels labels;
    // the files behind the list rows, in the same order
    private final ArrayList<File> entries = new ArrayList<File>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private AlertDialog dialog;
    private File current;
    private ChosenListener callback;

    FileChooserDialog(FileChooserBuilder builder) {
        context = builder.context;
        cancelable = builder.cancelable;
        // With no type both kinds show; with only "file", folders are not listed, so only the
        // start folder's files can be reached.
        showDirs = builder.types.isEmpty() || builder.types.contains("dir");
        showFiles = builder.types.isEmpty() || builder.types.contains("file");
        showHidden = builder.showHidden;
        selectFolder = builder.selectFolder;
        root = new File(builder.startPath);
        title = builder.title;
        labels = builder.labels;
    }

    // The callback may be set after show(); it is read when a choice is made.
    public void setCallback(ChosenListener callback) {
        this.callback = callback;
    }

    public void show() {
        // 16 dp in pixels, e.g. 32 px at density 2; the top edge and the path line get half of it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad / 2, pad, 0);
        if (labels.hint != null) {
            TextView hintView = new TextView(context);
            hintView.setText(labels.hint);
            layout.addView(hintView);
        }
        pathView = new TextView(context);
        pathView.setPadding(0, pad / 2, 0, pad / 2);
        layout.addView(pathView);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        layout.addView(listView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setCancelable(cancelable)
                .setNegativeButton(labels.cancelLabel, null);
        if (selectFolder) {
            builder.setPositiveButton(labels.confirmLabel, this);
        }
        // openFolder needs adapter and pathView, so it runs only after they exist; show() is the
        // only entry to a listing.
        dialog = builder.show();
        openFolder(root);
    }

    private void openFolder(File folder) {
        current = folder;
        entries.clear();
        adapter.clear();
        // There is no ".." at the start folder, so browsing never goes above it; every shown
        // folder stays under root, which the path label relies on.
        if (!folder.equals(root) && folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        ArrayList<File> dirs = new ArrayList<File>();
        ArrayList<File> files = new ArrayList<File>();
        // listFiles gives null for an unreadable folder or a non-folder; the list then holds only
        // "..".
        File[] list = folder.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File file = list[i];
                // Hidden entries are skipped before the type filter, for folders and files alike.
                if (file.isHidden() && !showHidden) {
                    continue;
                }
                if (file.isDirectory()) {
                    if (showDirs) {
                        dirs.add(file);
                    }
                } else if (showFiles) {
                    files.add(file);
                }
            }
        }
        // File ordering compares paths as strings, case-sensitive on Linux; folders are always
        // listed before files.
        Collections.sort(dirs);
        Collections.sort(files);
        for (int i = 0; i < dirs.size(); i++) {
            entries.add(dirs.get(i));
            // The "/" suffix marks folders only in the label; entries keeps the File itself.
            adapter.add(dirs.get(i).getName() + "/");
        }
        for (int i = 0; i < files.size(); i++) {
            entries.add(files.get(i));
            adapter.add(files.get(i).getName());
        }
        // the root label stands for the start folder
        String rootName = labels.rootLabel != null ? labels.rootLabel : root.getPath();
        // Example: root /storage/emulated/0 and folder /storage/emulated/0/Download/vpn give
        // relative "/Download/vpn", trimmed to "Download/vpn"; with root label "Phone" the line
        // reads "Phone/Download/vpn", and at root just "Phone".
        String relative = folder.getPath().substring(root.getPath().length());
        if (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        if (relative.length() == 0) {
            pathView.setText(rootName);
        } else {
            pathView.setText(rootName + (rootName.endsWith("/") ? "" : "/") + relative);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes entries because each adapter.add above is paired with an entries.add.
        File file = entries.get(position);
        // The ".." row holds the parent folder, so it opens like any other folder.
        if (file.isDirectory()) {
            openFolder(file);
        } else {
            // The dialog closes even when no callback is set; the choice then goes nowhere.
            dialog.dismiss();
            if (callback != null) {
                callback.onChosen(file.getPath());
            }
        }
    }

    // the confirm button (selectFolder): chooses the folder shown
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // AlertDialog dismisses itself after this button listener returns, so no dismiss is needed
        // here.
        if (callback != null) {
            callback.onChosen(current.getPath());
        }
    }
}
