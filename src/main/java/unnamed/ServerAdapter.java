/*
 * Lists server entries given as plain strings and dresses each row from the text alone. A trailing
 * tag of VIP, PRIVATE, PREMIUM or Imported picks a category label and background, the tag words
 * are stripped from the shown name, and a country keyword in the lowercased name picks a flag
 * icon, with a default icon otherwise. getView and getDropDownView share createView, and getItem
 * returns entries as String through getServer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bdnet.vpn.solution.R;

public class ServerAdapter extends ArrayAdapter {
    /**
     * ArrayAdapter wraps the array in a fixed-size list, so add, remove and clear on this adapter
     * throw UnsupportedOperationException and the set of servers stays fixed for the adapter's
     * life.
     */
    public ServerAdapter(Context context, String[] servers) {
        super(context, R.layout.server_item, servers);
    }

    private void setIcon(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * Uses super.getItem because getItem is overridden to call this method; calling getItem here
     * would recurse without end.
     */
    public String getServer(int position) {
        return (String) super.getItem(position);
    }


    /**
     * Inflates a new row on every call instead of reusing convertView; the category is only set
     * when a tag matches, so a reused row could otherwise keep a previous server's label and
     * background.
     */
    public View createView(int position, View convertView, ViewGroup parent) {
        // Always inflate a fresh view for this row
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.server_item, parent, false);

        TextView serverItemText = convertView.findViewById(R.id.server_item_text);
        ImageView serverItemIcon = convertView.findViewById(R.id.server_item_icon);
        TextView serverCategory = convertView.findViewById(R.id.server_category);
        LinearLayout categoryBg = convertView.findViewById(R.id.category_bg);

        // Any exception inside, such as a null entry failing at endsWith, is caught and the row is
        // returned with whatever was set before it, down to the layout defaults.
        try {

            String server = getServer(position);


            // endsWith is case-sensitive, so for example "Tokyo vip" gets no category and keeps
            // the layout's label and background.
            if (server.endsWith("VIP")) {
                serverCategory.setText("Vip");
                categoryBg.setBackgroundResource(R.drawable.lodixyruss_v);
            } else if (server.endsWith("PRIVATE")) {
                serverCategory.setText("Private");
                categoryBg.setBackgroundResource(R.drawable.lodixyruss_pv);
            } else if (server.endsWith("PREMIUM")) {
                serverCategory.setText("Premium");
                categoryBg.setBackgroundResource(R.drawable.lodixyruss_pm);
            } else if (server.endsWith("Imported")) {
                serverCategory.setText("Imported");
                categoryBg.setBackgroundResource(R.drawable.lodixyruss_imp);
            }
            // Every occurrence of each tag is removed, not only the suffix, and outer spaces are
            // then trimmed: "Singapore 1 VIP" becomes "Singapore 1", and "VIP Japan VIP" becomes
            // "Japan".
            serverItemText.setText(server.replace("VIP", "").replace("PRIVATE", "").replace("PREMIUM", "").replace("Imported", "").trim());
            // Lowercased so the lowercase keywords below match names in any letter case;
            // "Singapore 1 VIP" becomes "singapore 1 vip" and picks the sg flag.
            String loworcase = server.toLowerCase();
            if (loworcase.contains("Singapore")) {
                setIcon(serverItemIcon, R.drawable.sg);
            }
            // The chain stops at the first match in this order, so a name holding two countries,
            // such as "India via Singapore", gets the Singapore flag.
            if (loworcase.contains("singapore")) {
                setIcon(serverItemIcon, R.drawable.sg);
            } else if (loworcase.contains("United States")) {
                setIcon(serverItemIcon, R.drawable.us);
            } else if (loworcase.contains("united states")) {
                setIcon(serverItemIcon, R.drawable.us);
            } else if (loworcase.contains("United Kingdom")) {
                setIcon(serverItemIcon, R.drawable.gb);
            } else if (loworcase.contains("united kingdom")) {
                setIcon(serverItemIcon, R.drawable.gb);
            } else if (loworcase.contains("Netherland")) {
                setIcon(serverItemIcon, R.drawable.nl);
            } else if (loworcase.contains("netherland")) {
                setIcon(serverItemIcon, R.drawable.nl);
            } else if (loworcase.contains("Germany")) {
                setIcon(serverItemIcon, R.drawable.de);
            } else if (loworcase.contains("germany")) {
                setIcon(serverItemIcon, R.drawable.de);
            } else if (loworcase.contains("India")) {
                setIcon(serverItemIcon, R.drawable.in);
            } else if (loworcase.contains("india")) {
                setIcon(serverItemIcon, R.drawable.in);
            } else if (loworcase.contains("Latvia")) {
                setIcon(serverItemIcon, R.drawable.lv);
            } else if (loworcase.contains("latvia")) {
                setIcon(serverItemIcon, R.drawable.lv);
            } else if (loworcase.contains("Australia")) {
                setIcon(serverItemIcon, R.drawable.au);
            } else if (loworcase.contains("australia")) {
                setIcon(serverItemIcon, R.drawable.au);
            } else if (loworcase.contains("France")) {
                setIcon(serverItemIcon, R.drawable.fr);
            } else if (loworcase.contains("france")) {
                setIcon(serverItemIcon, R.drawable.fr);
            } else if (loworcase.contains("Philippines")) {
                setIcon(serverItemIcon, R.drawable.ph);
            } else if (loworcase.contains("philippines")) {
                setIcon(serverItemIcon, R.drawable.ph);
            } else if (loworcase.contains("Canada")) {
                setIcon(serverItemIcon, R.drawable.ca);
            } else if (loworcase.contains("canada")) {
                setIcon(serverItemIcon, R.drawable.ca);
            } else if (loworcase.contains("Korea")) {
                setIcon(serverItemIcon, R.drawable.kr);
            } else if (loworcase.contains("korea")) {
                setIcon(serverItemIcon, R.drawable.kr);
            } else if (loworcase.contains("Japan")) {
                setIcon(serverItemIcon, R.drawable.jp);
            } else if (loworcase.contains("japan")) {
                setIcon(serverItemIcon, R.drawable.jp);
            } else if (loworcase.contains("New Zeland")) {
                setIcon(serverItemIcon, R.drawable.nz);
            } else if (loworcase.contains("new zeland")) {
                setIcon(serverItemIcon, R.drawable.nz);
            } else if (loworcase.contains("Italy")) {
                setIcon(serverItemIcon, R.drawable.it);
            } else if (loworcase.contains("italy")) {
                setIcon(serverItemIcon, R.drawable.it);
            } else if (loworcase.contains("Thailand")) {
                setIcon(serverItemIcon, R.drawable.th);
            } else if (loworcase.contains("thailand")) {
                setIcon(serverItemIcon, R.drawable.th);
            } else if (loworcase.contains("Korea")) {
                setIcon(serverItemIcon, R.drawable.kr);
            } else if (loworcase.contains("korea")) {
                setIcon(serverItemIcon, R.drawable.kr);
            } else if (loworcase.contains("Taiwan")) {
                setIcon(serverItemIcon, R.drawable.tw);
            } else if (loworcase.contains("taiwan")) {
                setIcon(serverItemIcon, R.drawable.tw);
            } else if (loworcase.contains("Brazil")) {
                setIcon(serverItemIcon, R.drawable.br);
            } else if (loworcase.contains("brazil")) {
                setIcon(serverItemIcon, R.drawable.br);
            } else if (loworcase.contains("China")) {
                setIcon(serverItemIcon, R.drawable.cn);
            } else if (loworcase.contains("china")) {
                setIcon(serverItemIcon, R.drawable.cn);
            } else if (loworcase.contains("Netflix")) {
                setIcon(serverItemIcon, R.drawable.lodixyruss_icon);
            } else if (loworcase.contains("netflix")) {
                setIcon(serverItemIcon, R.drawable.lodixyruss_icon);
            } else {
                setIcon(serverItemIcon, R.drawable.lodixyruss_icon);
            }
        } catch (Exception e) {


        }

        return convertView;
    }

    /**
     * Popup rows come from the same builder, so the spinner list shows tags and flags the same way
     * as the closed row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * Returns the entry as given, tag included; callers get the raw text, not the stripped display
     * name.
     */
    @Override
    public Object getItem(int position) {
        return getServer(position);
    }
}
