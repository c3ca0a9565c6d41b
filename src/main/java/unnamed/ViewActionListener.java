/*
 * Callbacks for a primary and a secondary click on an item view.
 */
package unnamed;

import android.view.View;

interface ViewActionListener {
    void onPrimaryClick(View itemView);
    void onSecondaryClick(View itemView);
}
