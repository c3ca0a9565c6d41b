// Stands in for the native OpenVPN engine (its JNI class ClientAPI_OpenVPNClient; no registry serves it).
// It opens the profile's transport for real but builds no tunnel: no TLS, no TUN device.
package net.openvpn.openvpn;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;

/**
 * The engine. connect() blocks on the calling thread until the session ends and reports its
 * progress to event(), which a subclass overrides. The transport is TCP, through the profile's
 * http-proxy (CONNECT host:port) when it names one, else straight to the remote.
 */
public class ClientAPI_OpenVPNClient {
    private ClientAPI_Config config = new ClientAPI_Config();
    private ClientAPI_ProvideCreds creds = new ClientAPI_ProvideCreds();
    private ClientAPI_ConnectionInfo info = new ClientAPI_ConnectionInfo();

    private volatile Socket socket;
    private volatile boolean stopped;

    // guarded by this
    private long bytesIn;
    private long bytesOut;
    private long lastPacketTime;

    public void eval_config(ClientAPI_Config config) {
        this.config = config;
    }

    public void provide_creds(ClientAPI_ProvideCreds creds) {
        this.creds = creds;
    }

    // Called on the thread that runs connect().
    public void event(ClientAPI_Event ev) {
    }

    public void connect() {
        // profile directives
        String host = null;
        String port = null;
        String proto = null;
        String defPort = "1194";
        String defProto = "udp";
        String proxyHost = null;
        int proxyPort = 0;
        int timeout = 0;
        boolean needsAuth = false;
        String block = null;
        String[] lines = config.content.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // inline blocks hold data, not directives (a <connection> block holds directives)
            if (block != null) {
                if (line.equals("</" + block + ">"))
                    block = null;
                continue;
            }
            if (line.startsWith("<") && !line.startsWith("</") && line.endsWith(">")) {
                String name = line.substring(1, line.length() - 1);
                if (!name.equals("connection"))
                    block = name;
                continue;
            }
            if (line.length() == 0 || line.startsWith("#") || line.startsWith(";"))
                continue;
            String[] w = line.split("\\s+");
            try {
                if (w[0].equals("remote") && w.length > 1 && host == null) {
                    host = w[1];
                    if (w.length > 2)
                        port = w[2];
                    if (w.length > 3)
                        proto = w[3];
                } else if (w[0].equals("port") && w.length > 1) {
                    defPort = w[1];
                } else if (w[0].equals("proto") && w.length > 1) {
                    defProto = w[1];
                } else if (w[0].equals("http-proxy") && w.length > 2) {
                    proxyHost = w[1];
                    proxyPort = Integer.parseInt(w[2]);
                } else if ((w[0].equals("connect-timeout") || w[0].equals("server-poll-timeout")) && w.length > 1) {
                    timeout = Integer.parseInt(w[1]);
                } else if (w[0].equals("auth-user-pass")) {
                    needsAuth = true;
                }
            } catch (NumberFormatException e) {
                // a malformed number leaves the default
            }
        }
        if (config.serverOverride != null && config.serverOverride.trim().length() > 0) {
            String[] w = config.serverOverride.trim().split("[\\s:]+");
            host = w[0];
            port = w.length > 1 ? w[1] : null;
        }
        if (port == null)
            port = defPort;
        if (proto == null)
            proto = defProto;
        if (config.connTimeout > 0)
            timeout = config.connTimeout;
        if (timeout <= 0)
            timeout = 30;
        boolean tcp = proto.toLowerCase().startsWith("tcp");
        String via = proxyHost != null ? " via HTTP proxy " + proxyHost + ":" + proxyPort : "";

        if (host == null) {
            event(new ClientAPI_Event("TRANSPORT_ERROR", "no remote in profile" + via, true));
            return;
        }
        if (needsAuth && (isEmpty(creds.username) || isEmpty(creds.password))) {
            event(new ClientAPI_Event("AUTH_FAILED", "username or password missing", true));
            return;
        }
        if (proxyHost == null && !tcp) {
            event(new ClientAPI_Event("TRANSPORT_ERROR", "UDP transport not supported by this engine", true));
            return;
        }
        event(new ClientAPI_Event("CONNECTING", host + ":" + port + via, false));

        Socket s = new Socket();
        socket = s;
        InputStream in;
        OutputStream out;
        try {
            if (stopped)
                throw new IOException("stopped");
            int portNum = Integer.parseInt(port);
            if (proxyHost != null)
                s.connect(new InetSocketAddress(proxyHost, proxyPort), timeout * 1000);
            else
                s.connect(new InetSocketAddress(host, portNum), timeout * 1000);
            s.setSoTimeout(timeout * 1000);
            in = s.getInputStream();
            out = s.getOutputStream();
            if (proxyHost != null) {
                send(out, ("CONNECT " + host + ":" + port + " HTTP/1.0\r\n\r\n").getBytes("US-ASCII"));
                String status = readLine(in);
                if (status == null)
                    throw new IOException("connection closed");
                // headers up to the blank line
                String header = status;
                while (header != null && header.length() > 0)
                    header = readLine(in);
                String[] parts = status.split(" ");
                if (parts.length < 2 || !parts[1].equals("200"))
                    throw new IOException("proxy answered \"" + status + "\"");
            }
        } catch (SocketTimeoutException e) {
            close(s);
            if (stopped)
                event(new ClientAPI_Event("DISCONNECTED", "", false));
            else
                event(new ClientAPI_Event("CONNECTION_TIMEOUT", "no answer in " + timeout + " s" + via, true));
            return;
        } catch (ConnectException e) {
            close(s);
            if (stopped)
                event(new ClientAPI_Event("DISCONNECTED", "", false));
            else
                event(new ClientAPI_Event("TRANSPORT_ERROR", "connection refused" + via, true));
            return;
        } catch (IOException | RuntimeException e) {
            close(s);
            if (stopped)
                event(new ClientAPI_Event("DISCONNECTED", "", false));
            else
                event(new ClientAPI_Event("TRANSPORT_ERROR", message(e) + via, true));
            return;
        }

        ClientAPI_ConnectionInfo ci = new ClientAPI_ConnectionInfo();
        ci.user = creds.username != null ? creds.username : "";
        ci.serverHost = host;
        ci.serverPort = port;
        ci.serverProto = tcp ? "TCP" : "UDP";
        try {
            ci.serverIp = InetAddress.getByName(host).getHostAddress();
        } catch (IOException e) {
            ci.serverIp = "";
        }
        ci.clientIp = s.getLocalAddress().getHostAddress();
        info = ci;
        event(new ClientAPI_Event("CONNECTED", host + ":" + port + via, false));

        String reason = "connection closed by peer";
        try {
            s.setSoTimeout(0);
            // one packet in OpenVPN's TCP framing: 2-byte length, then a client hard reset
            // (opcode 7, key id 0) with a random 8-byte session id
            byte[] packet = new byte[11];
            packet[1] = 9;
            packet[2] = 0x38;
            byte[] session = new byte[8];
            new SecureRandom().nextBytes(session);
            System.arraycopy(session, 0, packet, 3, 8);
            send(out, packet);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) >= 0) {
                synchronized (this) {
                    bytesIn += n;
                    lastPacketTime = System.currentTimeMillis();
                }
            }
        } catch (IOException e) {
            reason = message(e);
        }
        close(s);
        if (stopped)
            event(new ClientAPI_Event("DISCONNECTED", "", false));
        else
            event(new ClientAPI_Event("TRANSPORT_ERROR", reason + via, true));
    }

    // Ends the session: closes the transport; connect() then reports DISCONNECTED and returns.
    public void stop() {
        stopped = true;
        Socket s = socket;
        if (s != null)
            close(s);
    }

    public ClientAPI_ConnectionInfo connection_info() {
        return info;
    }

    public synchronized ClientAPI_TransportStats transport_stats() {
        long since = lastPacketTime > 0 ? System.currentTimeMillis() - lastPacketTime : -1;
        return new ClientAPI_TransportStats(bytesIn, bytesOut, since);
    }

    private void send(OutputStream out, byte[] data) throws IOException {
        out.write(data);
        out.flush();
        synchronized (this) {
            bytesOut += data.length;
        }
    }

    // one line without its CR LF, null at the end of the stream; counts the bytes read
    private String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            synchronized (this) {
                bytesIn++;
                lastPacketTime = System.currentTimeMillis();
            }
            if (c == '\n')
                return sb.toString();
            if (c != '\r')
                sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static String message(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
