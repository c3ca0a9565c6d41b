/*
 * Forwards the positive button to the activity's onConfirmed with the string captured at
 * construction; every other button does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final private DialogActivity activity;
    final private String string;

    ConfirmClickListener(DialogActivity activity, String string) {
        this.activity = activity;
        this.string = string;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.onConfirmed(string);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // nothing to do here.
                break;

            default:
                break;
        }
    }
}
