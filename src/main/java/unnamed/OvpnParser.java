/*
 * parse builds a new OvpnConfig line by line, tracking whether it is inside an inline block.
 * Remote lines outside blocks become OvpnRemote objects with an Integer placeholder in items, and
 * everything else is kept raw. Only a parse that finishes replaces config, so an IOException
 * leaves the previous result in place.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads a profile into an OvpnConfig. Lines inside inline blocks (<ca>, <cert>, <key>,
 * <tls-auth> ...) are kept verbatim, except those of a <connection> block, which are read as
 * directives. Unknown directives are kept as they are. Each parse starts a new config.
 */
public class OvpnParser {
    private OvpnConfig config;

    public void parse(Reader reader) throws IOException {
        OvpnConfig parsed = new OvpnConfig();
        ArrayList<OvpnRemote> remotes = new ArrayList<OvpnRemote>();
        boolean useProxy = false;
        // name of the inline block being read, null outside one
        String block = null;
        BufferedReader in = new BufferedReader(reader);
        try {
            String raw;
            while ((raw = in.readLine()) != null) {
                // Matching uses the trimmed line but the raw line is stored, so indentation
                // survives a round trip through toText.
                String line = raw.trim();
                if (block != null) {
                    // The closing tag is stored too before the block ends; a line inside a block
                    // that looks like a directive stays raw.
                    if (line.equals("</" + block + ">"))
                        block = null;
                    parsed.items.add(raw);
                    continue;
                }
                if (line.startsWith("<") && line.endsWith(">")) {
                    String tag = line.substring(1, line.length() - 1);
                    // Closing tags and <connection> open no block, so remotes inside a
                    // <connection> block are parsed like top-level ones.
                    if (!tag.startsWith("/") && !tag.equals("connection"))
                        block = tag;
                    parsed.items.add(raw);
                    continue;
                }
                String[] words = line.split("\\s+");
                // Example: "remote a 1194 udp" gives host a, port 1194, proto udp and the item
                // Integer 0 for the first remote; a bare "remote" with no host stays a raw line.
                if (words[0].equals("remote") && words.length > 1) {
                    OvpnRemote remote = new OvpnRemote();
                    remote.host = words[1];
                    if (words.length > 2)
                        remote.port = words[2];
                    if (words.length > 3)
                        remote.proto = words[3];
                    parsed.items.add(Integer.valueOf(remotes.size()));
                    remotes.add(remote);
                    continue;
                }
                if (words[0].equals("http-proxy"))
                    useProxy = true;
                parsed.items.add(raw);
            }
        } finally {
            // callers hand over the reader and do not close it
            in.close();
        }
        // A profile without a remote line gets one empty remote, written at its end once a host
        // is set, so remotes[0] always exists.
        if (remotes.isEmpty()) {
            parsed.items.add(Integer.valueOf(0));
            remotes.add(new OvpnRemote());
        }
        for (int i = 0; i < remotes.size(); i++) {
            // One http-proxy line anywhere outside inline blocks sets useProxy on every remote,
            // including the empty one added above.
            remotes.get(i).useProxy = useProxy;
        }
        parsed.remotes = remotes.toArray(new OvpnRemote[remotes.size()]);
        config = parsed;
    }

    // the config of the last parse, null before the first
    public OvpnConfig getConfig() {
        return config;
    }
}
