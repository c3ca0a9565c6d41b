/*
 * Mutable fields that OvpnParser fills and OvpnConfig.toText writes back in the order host, port,
 * proto, then customOptions on the next line.
 */
package unnamed;

/**
 * A "remote host [port [proto]]" line of a profile.
 */
public class OvpnRemote {
    public String host;
    // null when the line names no port
    public String port;
    // the line's protocol word, null when absent
    String proto;
    // the profile names an http-proxy
    public boolean useProxy;
    // lines written right after this remote's line; when set, they replace the profile's own
    // http-proxy lines
    public String customOptions;
}
