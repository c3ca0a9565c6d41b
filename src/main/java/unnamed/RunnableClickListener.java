/*
 * Runs the given Runnable on any button press, whichever button it was; a null Runnable makes the
 * click do nothing here.
 */
package unnamed;

import android.content.DialogInterface;

class RunnableClickListener implements DialogInterface.OnClickListener {
    final private DialogActivity owner;
    final private Runnable r;

    RunnableClickListener(DialogActivity owner, Runnable r) {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (r != null)
            r.run();
    }
}
