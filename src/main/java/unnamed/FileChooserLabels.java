/*
 * Plain holder whose package-private fields FileChooserDialog reads when show() builds the dialog
 * and each time openFolder draws the path line.
 */
package unnamed;

/**
 * Texts of the FileChooserDialog. Without a root label the start folder's path is shown; without a
 * hint no hint line is shown.
 */
public class FileChooserLabels {
    String rootLabel;
    /**
     * The button texts default to "Cancel" and "Choose"; the confirm text is shown only with
     * selectFolder.
     */
    String cancelLabel = "Cancel";
    String confirmLabel = "Choose";
    String hint;

    public void setRootLabel(String rootLabel) {
        this.rootLabel = rootLabel;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public void setConfirmLabel(String confirmLabel) {
        this.confirmLabel = confirmLabel;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
