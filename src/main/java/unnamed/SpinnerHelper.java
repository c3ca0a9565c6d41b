package unnamed;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Fills spinners with ServerAdapter rows of strings and reads them back.
 */
public class SpinnerHelper {
    public static void populate(Context context, Spinner spinner, String[] values) {
        // A new adapter makes the spinner report a selection again, and Client refills the
        // spinner from onItemSelected, so the same list keeps the adapter it has.
        if (sameValues(spinner, values))
            return;
        spinner.setAdapter(new ServerAdapter(context, values));
    }

    // Selects the first row equal to value; no change when none is.
    public static void select(Spinner spinner, String value) {
        int count = count(spinner);
        for (int i = 0; i < count; i++) {
            if (getValueAt(spinner, i).equals(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    // null when the spinner is empty
    public static String selectedValue(Spinner spinner) {
        int position = spinner.getSelectedItemPosition();
        if (position == AdapterView.INVALID_POSITION || position >= count(spinner))
            return null;
        return getValueAt(spinner, position);
    }

    public static String getValueAt(Spinner spinner, int position) {
        return (String) spinner.getItemAtPosition(position);
    }

    public static int count(Spinner spinner) {
        Adapter adapter = spinner.getAdapter();
        return adapter != null ? adapter.getCount() : 0;
    }

    private static boolean sameValues(Spinner spinner, String[] values) {
        if (!(spinner.getAdapter() instanceof ServerAdapter) || count(spinner) != values.length)
            return false;
        for (int i = 0; i < values.length; i++) {
            if (!values[i].equals(getValueAt(spinner, i)))
                return false;
        }
        return true;
    }
}
