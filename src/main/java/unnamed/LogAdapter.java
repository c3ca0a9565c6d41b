package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.bdnet.vpn.solution.R;

public class LogAdapter extends ArrayAdapter {
    public LogAdapter(Context context, ArrayList entries) {
        super(context, R.layout.log_item, entries);
    }

    /**
     * Inflates a new row on every call and ignores convertView. The message is parsed as HTML, so
     * markup in log text is rendered rather than shown literally.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always inflate a fresh view for this row
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.log_item, parent, false);
        // Get the data item for this position
        LogEntry log = (LogEntry) getItem(position);
        // Lookup view for data population
        TextView itemView = convertView.findViewById(R.id.log_item);
        // Populate the data into the template view using the data object
        itemView.setText(Html.fromHtml(log.message));
        // Return the completed view to render on screen
        return convertView;
    }
}
