/*
 * Lists network entries held as JSONObject items and shows each entry's "Name" and "Info" strings
 * in a network_item row. getView and getDropDownView both build rows through createView, so the
 * closed spinner and its popup look alike. getItem returns the JSONObject through getNetwork. A
 * row whose object lacks a key is still returned, with the text from that key onward left as the
 * layout default.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.bdnet.vpn.solution.R;

import org.json.JSONObject;

public class NetworkAdapter extends ArrayAdapter {
    public NetworkAdapter(Context context, ArrayList networks) {
        super(context, R.layout.network_item, networks);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * Reads through super.getItem because getItem is overridden to call this method, so calling
     * getItem here would recurse without end; an element that is not a JSONObject fails the cast
     * with ClassCastException.
     */
    public JSONObject getNetwork(int position) {
        return (JSONObject) super.getItem(position);
    }

    /**
     * A fresh row is inflated on every call and convertView is ignored, so no text from an earlier
     * row can carry over, at the cost of one inflation per row shown.
     */
    public View createView(int position, View convertView, ViewGroup parent) {
        // Always inflate a fresh view for this row
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.network_item, parent, false);

        TextView networkItemTitle = convertView.findViewById(R.id.network_item_title);
        TextView networkTunnelTitle = convertView.findViewById(R.id.network_tunnel_title);

        // This lookup sits before the try, so a ClassCastException from getNetwork reaches the
        // caller instead of being caught.
        JSONObject network = getNetwork(position);

        try {
            // getString throws JSONException when "Name" is absent; the catch then also skips the
            // Info line, so both views keep their inflated text.
            String networkName = network.getString("Name");
            networkItemTitle.setText(networkName);
            // A lowercased copy lets the keyword tests below ignore letter case.
            String loworcase = networkName.toLowerCase();

            networkTunnelTitle.setText(network.getString("Info"));

            if (loworcase.contains("gtm")) {
            }

            if (loworcase.contains("globe gwitch")) {
            } else if (loworcase.contains("globe")) {
            } else if (loworcase.contains("smart")) {
            } else if (loworcase.contains("tnt")) {
            } else if (loworcase.contains("sun")) {
            } else if (loworcase.contains("facebook")) {
            } else if (loworcase.contains("google")) {
            } else if (loworcase.contains("youtube")) {
            } else if (loworcase.contains("instagram")) {
            } else if (loworcase.contains("iflix")) {
            } else if (loworcase.contains("snapchat")) {
            } else if (loworcase.contains("twitter")) {
            } else if (loworcase.contains("neflix")) {
            } else if (loworcase.contains("mobile legends")) {
            } else if (loworcase.contains("du")) {
            } else if (loworcase.contains("etisalat")) {
            } else if (loworcase.contains("wifi")) {
            } else if (loworcase.contains("whatsapp")) {
            } else if (loworcase.contains("tiktok")) {
            } else if (loworcase.contains("viber")) {
            } else if (loworcase.contains("airtel")) {
            } else if (loworcase.contains("jawwy")) {
            } else if (loworcase.contains("digi")) {
            } else if (loworcase.contains("mobily")) {
            } else if (loworcase.contains("airtel")) {
            } else if (loworcase.contains("pubg")) {
            } else if (loworcase.contains("playstore")) {
            } else if (loworcase.contains("skype")) {
            } else if (loworcase.contains("telegram")) {
            } else if (loworcase.contains("vivobee")) {
            } else if (loworcase.contains("zain")) {
            } else if (loworcase.contains("ooredoo")) {
            } else if (loworcase.contains("viva")) {
            } else if (loworcase.contains("progresif")) {
            } else if (loworcase.contains("jio")) {
            } else if (loworcase.contains("flexi")) {
            } else if (loworcase.contains("vodaphone")) {
            } else if (loworcase.contains("mobily")) {
            } else if (loworcase.contains("stc")) {
            }


        } catch (Exception e) {

        }

        return convertView;
    }

    /**
     * Popup rows use the same builder as the closed row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    /**
     * Delegates to getNetwork, so every item read through the adapter passes the same JSONObject
     * cast.
     */
    @Override
    public Object getItem(int position) {
        return getNetwork(position);
    }
}
