/*
 * OvpnParser builds it. toText walks items in order, writing String lines as they are and turning
 * each Integer into a fresh remote line from the current OvpnRemote fields, so edits to remotes
 * show up in the text.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * A parsed profile: its lines in order (inline blocks verbatim) with its remote lines taken
 * out as OvpnRemote objects that can be changed before the text is written back.
 */
public class OvpnConfig {
    public String fileName;
    public OvpnRemote[] remotes;
    // A String is a line written as it is; an Integer is the index in remotes of a remote line.
    final ArrayList<Object> items = new ArrayList<Object>();

    /**
     * onlyFirst: true writes only the first remote (the other remote lines are dropped), for a
     * server entry built from one template remote; false writes every remote, for an imported
     * profile. A remote without a host is not written. The context is not needed.
     */
    public String toText(Context context, boolean onlyFirst) {
        // Example: three remotes with onlyFirst true give written 1, so items pointing at indexes
        // 1 and 2 are skipped; with no remotes it is 0.
        int written = onlyFirst ? Math.min(1, remotes.length) : remotes.length;
        // One written remote with customOptions is enough to drop every http-proxy line of the
        // whole profile, not just those near that remote.
        boolean replaceProxy = false;
        for (int i = 0; i < written; i++) {
            if (remotes[i].customOptions != null)
                replaceProxy = true;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Integer) {
                int index = ((Integer) item).intValue();
                OvpnRemote remote = remotes[index];
                if (index >= written || remote.host == null)
                    continue;
                // E.g. host "a", port "443" and proto null give "remote a 443", followed by the
                // customOptions lines if set.
                text.append("remote ").append(remote.host);
                if (remote.port != null)
                    text.append(' ').append(remote.port);
                if (remote.proto != null)
                    text.append(' ').append(remote.proto);
                text.append('\n');
                if (remote.customOptions != null)
                    text.append(remote.customOptions).append('\n');
            } else {
                String line = (String) item;
                if (replaceProxy && isProxyLine(line))
                    continue;
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    // http-proxy and its http-proxy-* options
    private static boolean isProxyLine(String line) {
        // The first whitespace-separated word after trimming decides; an empty line yields "" and
        // never matches.
        String directive = line.trim().split("\\s+")[0];
        return directive.equals("http-proxy") || directive.startsWith("http-proxy-");
    }
}
