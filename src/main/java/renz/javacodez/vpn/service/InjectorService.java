/*
 * Runs a loopback proxy that takes a CONNECT request, opens an upstream link chosen by the tunnel
 * type in VpnSettings, answers 200 and then relays bytes both ways until one side ends.
 * onStartCommand starts or stops a single ProxyServer. Its accept thread starts one Connection
 * thread per client, and each Connection starts a second pump thread, so each direction has its
 * own blocking loop. Each socket a Connection opens is registered with its ProxyServer, so
 * stopping closes the listener and every live socket, which unblocks those threads. For UDP
 * tunnels the stream side carries 2-byte length frames that are turned into datagrams and back.
 */
package renz.javacodez.vpn.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SNIServerName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import unnamed.VpnSettings;

/**
 * The local proxy at 127.0.0.1:8989 that every generated profile names (http-proxy). It takes the
 * engine's CONNECT request and opens the tunnel that VpnSettings describes: 0 HTTP proxy with the
 * payload, 1 SSL with the SNI host, 2 UDP, 9 direct (UDP or TCP as the form's box). Actions "START"
 * and "STOP"; startCount counts the STARTs.
 */
public class InjectorService extends Service {

    /**
     * Set after a successful bind and cleared by stopProxy or a failed bind; volatile because
     * other threads read it without a lock.
     */
    public static volatile boolean isRunning;
    // each START, also one that finds the proxy running, is a press of Connect to answer
    public static volatile int startCount;

    private static final String TAG = "InjectorService";
    private static final int LOCAL_PORT = 8989;

    /**
     * Null while stopped; startProxy and stopProxy use it as their only run-state check, so a
     * service instance has at most one listener.
     */
    private ProxyServer server;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or any action other than START and STOP, changes nothing.
        String action = intent != null ? intent.getAction() : null;
        if ("START".equals(action)) {
            // Incremented before the bind is tried, so a START whose bind then fails is still
            // counted.
            startCount++;
            startProxy();
        } else if ("STOP".equals(action)) {
            // The listener is stopped before stopSelf; onDestroy then calls stopProxy again, which
            // finds server null and only clears isRunning.
            stopProxy();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Covers a destroy that comes without a STOP, so the port and every open socket are
        // released either way.
        stopProxy();
        super.onDestroy();
    }

    private void startProxy() {
        // One listener only: a second START while it runs changes nothing.
        if (server != null) {
            return;
        }
        try {
            // The constructor binds the port and starts the accept thread; isRunning is set only
            // after it returns.
            server = new ProxyServer(this);
            isRunning = true;
            Log.i(TAG, "listening on 127.0.0.1:" + LOCAL_PORT);
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on 127.0.0.1:" + LOCAL_PORT + ": " + e);
            isRunning = false;
            // A failed bind leaves server null and stops the service, so a later START tries to
            // bind again.
            stopSelf();
        }
    }

    private void stopProxy() {
        if (server != null) {
            // Closing frees the port and unblocks every relay thread; clearing the field lets a
            // later START bind a new listener.
            server.close();
            server = null;
            Log.i(TAG, "stopped");
        }
        isRunning = false;
    }

    private static void closeQuietly(Closeable c) {
        // Close errors are ignored so that, in a loop such as ProxyServer.close, one failing close
        // never stops the rest from being closed.
        try {
            c.close();
        } catch (IOException e) {
        }
    }

    // Reads a head up to and including the blank line; null when the stream ends first.
    static String readHead(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            // Reads one byte at a time so nothing after the blank line is consumed; the tunnel
            // data that follows stays in the stream for the relay.
            int b = in.read();
            if (b < 0) {
                return null;
            }
            // Each byte is cast straight to a char, so the head is read as single-byte text.
            sb.append((char) b);
            if (b == '\n') {
                String s = sb.toString();
                // The end is checked only after a newline: after "CONNECT h:1194 HTTP/1.1\r\n" and
                // then "\r\n", the builder ends in "\r\n\r\n" and is returned; heads with bare LF
                // line ends also end here.
                if (s.endsWith("\r\n\r\n") || s.endsWith("\n\n")) {
                    return s;
                }
            }
        }
    }

    static String fillPayload(String payload, String host, int port) {
        // Token example: with host "h" and port 443, "CONNECT [host_port] HTTP/1.1[crlf][crlf]"
        // becomes "CONNECT h:443 HTTP/1.1" followed by two CRLF pairs.
        return payload.replace("[host_port]", host + ":" + port)
                .replace("[host]", host)
                .replace("[port]", String.valueOf(port))
                .replace("[crlf]", "\r\n")
                .replace("[cr]", "\r")
                .replace("[lf]", "\n");
    }

    /**
     * The listening socket, its accept thread and every socket opened for its connections, so
     * that close() frees the port and ends all of them.
     */
    static class ProxyServer implements Runnable {
        private final Context context;
        private final ServerSocket serverSocket;
        private final Thread thread;
        /**
         * Guarded by its own monitor, together with closed; it is the set that close() takes and
         * closes.
         */
        private final HashSet<Closeable> open = new HashSet<Closeable>();
        /**
         * Set once by close() and never cleared; register reads it under the same lock, so no
         * socket can be added after close() has taken its snapshot.
         */
        private boolean closed;

        ProxyServer(Context context) throws IOException {
            this.context = context;
            serverSocket = new ServerSocket();
            // Address reuse lets a new listener bind right after the previous one closed, even
            // while old connections on the port are still in TIME_WAIT.
            serverSocket.setReuseAddress(true);
            // Bound to the loopback address only, so only processes on the device can connect.
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), LOCAL_PORT));
            thread = new Thread(this, "InjectorService-accept");
            // A daemon thread, so the accept loop alone never keeps the process alive.
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            while (true) {
                Socket client;
                try {
                    // The loop ends on the first accept failure, which close() causes by closing
                    // serverSocket.
                    client = serverSocket.accept();
                } catch (IOException e) {
                    break;
                }
                // A client accepted while close() runs is closed by register and gets no thread.
                if (register(client)) {
                    Thread t = new Thread(new Connection(this, client), "InjectorService-conn");
                    t.setDaemon(true);
                    t.start();
                }
            }
        }

        // Keeps the socket for close(); after close() it is closed at once and false returned.
        boolean register(Closeable c) {
            synchronized (open) {
                if (closed) {
                    closeQuietly(c);
                    return false;
                }
                open.add(c);
                return true;
            }
        }

        /**
         * Removes under the lock but closes outside it, so a slow close never holds up register or
         * close() on other threads; a socket that is already closed is closed again with no
         * effect.
         */
        void release(Closeable c) {
            synchronized (open) {
                open.remove(c);
            }
            closeQuietly(c);
        }

        boolean isClosed() {
            synchronized (open) {
                return closed;
            }
        }

        void close() {
            ArrayList<Closeable> all;
            // Marks the server closed and copies the set under the lock, then closes outside it:
            // the listener first, which ends the accept loop, then each registered socket, whose
            // blocked reads fail so the relay threads exit.
            synchronized (open) {
                closed = true;
                all = new ArrayList<Closeable>(open);
                open.clear();
            }
            closeQuietly(serverSocket);
            for (int i = 0; i < all.size(); i++) {
                closeQuietly(all.get(i));
            }
            try {
                // Waits at most one second for the accept thread, so stopProxy cannot hang the
                // thread that called it.
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * One engine connection: reads its CONNECT request, opens the upstream and pipes both ways.
     */
    static class Connection implements Runnable {
        private final ProxyServer server;
        private final Socket client;
        /**
         * Everything this connection opened, the client first; both relay threads may run
         * closeAll, and the second pass only closes already closed sockets again.
         */
        private final ArrayList<Closeable> sockets = new ArrayList<Closeable>();
        /**
         * Only one of upstream and udp is set for a connection; the pump and the reply loop pick
         * their direction by testing udp for null.
         */
        private Socket upstream;
        private DatagramSocket udp;

        Connection(ProxyServer server, Socket client) {
            this.server = server;
            this.client = client;
            sockets.add(client);
        }

        @Override
        public void run() {
            // Once 200 has been sent, a failure must not write a 502 into the tunnel stream.
            boolean answered = false;
            try {
                String head;
                try {
                    head = readHead(client.getInputStream());
                } catch (IOException e) {
                    head = null;
                }
                if (head == null) {
                    // Closed before a request (a port probe): dropped silently.
                    return;
                }
                String line = head.substring(0, head.indexOf('\n')).trim();
                String[] parts = line.split(" ");
                if (parts.length < 2 || !parts[0].equalsIgnoreCase("CONNECT")) {
                    throw new IOException("not a CONNECT request: " + line);
                }
                // Splitting at the last colon keeps IPv6 literals whole: "[::1]:443" gives "[::1]"
                // and 443, and the brackets are then stripped.
                int colon = parts[1].lastIndexOf(':');
                String host = parts[1].substring(0, colon);
                if (host.startsWith("[") && host.endsWith("]")) {
                    host = host.substring(1, host.length() - 1);
                }
                int port = Integer.parseInt(parts[1].substring(colon + 1));
                VpnSettings settings = VpnSettings.getInstance(server.context);
                String remotePort = settings.getRemotePort();
                // A non-blank remote port in the settings replaces the requested one, so "CONNECT
                // h:1194" with remote port "443" dials h:443.
                if (remotePort != null && remotePort.trim().length() > 0) {
                    port = Integer.parseInt(remotePort.trim());
                }
                int type = settings.getTunnelType();
                Log.i(TAG, "CONNECT " + host + ":" + port + ", tunnel type " + type);
                // direct (9) with the form's UDP box ticked carries datagrams, as UDP (2) does
                if (type == 2 || (type == 9 && PreferenceManager.getDefaultSharedPreferences(server.context)
                        .getBoolean("OPENVPN_UDP_TUNNEL", false))) {
                    // The socket is tracked before connect, and once connected it exchanges
                    // datagrams only with host:port.
                    udp = new DatagramSocket();
                    track(udp);
                    udp.connect(new InetSocketAddress(host, port));
                } else {
                    upstream = openUpstream(type, host, port, settings);
                }
                OutputStream out = client.getOutputStream();
                // The 200 goes out only after the upstream is open, so an upstream failure reaches
                // the engine as a 502 rather than as a tunnel that closes at once.
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
                out.flush();
                answered = true;
                // engine -> upstream on a second thread, upstream -> engine on this one
                Thread pump = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (udp != null) {
                                framesToUdp();
                            } else {
                                copy(client.getInputStream(), upstream.getOutputStream());
                            }
                        } catch (IOException e) {
                        } finally {
                            // Whichever direction ends first closes every socket, which makes the
                            // other direction's blocking read fail and its loop end.
                            closeAll();
                        }
                    }
                }, "InjectorService-pipe");
                pump.setDaemon(true);
                pump.start();
                if (udp != null) {
                    udpToFrames();
                } else {
                    copy(upstream.getInputStream(), client.getOutputStream());
                }
            } catch (Exception e) {
                // No 502 once 200 was sent, and none when the failure comes from the service
                // stopping; malformed request lines and non-numeric ports also end up here.
                if (!answered && !server.isClosed()) {
                    Log.w(TAG, "upstream failed: " + e);
                    try {
                        client.getOutputStream().write(
                                "HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes("US-ASCII"));
                    } catch (IOException e2) {
                    }
                }
            } finally {
                // Runs on every path, including the early return for a probe, so the client socket
                // is always released.
                closeAll();
            }
        }

        private Socket openUpstream(int type, String host, int port, VpnSettings settings)
                throws Exception {
            if (type == 0) {
                // Type 0 dials the configured proxy rather than the target; the target reaches the
                // proxy only through the payload tokens.
                Socket socket = connect(settings.getProxyHost(),
                        Integer.parseInt(settings.getProxyPort().trim()));
                String payload = fillPayload(settings.getPayload(), host, port);
                // An empty payload sends nothing and waits for no answer, so the engine's data
                // goes to the proxy as it is.
                if (payload.length() > 0) {
                    socket.getOutputStream().write(payload.getBytes("UTF-8"));
                    socket.getOutputStream().flush();
                    // The proxy's answer to the payload is read and dropped.
                    if (readHead(socket.getInputStream()) == null) {
                        throw new IOException("proxy closed the connection");
                    }
                }
                return socket;
            }
            if (type == 1) {
                // TLS is layered over an already connected plain socket; with autoClose true,
                // closing the SSLSocket also closes the plain one, and both are tracked.
                Socket plain = connect(host, port);
                String sni = settings.getSniHost();
                // A null or blank SNI setting falls back to the CONNECT host.
                boolean hasSni = sni != null && sni.trim().length() > 0;
                // The SNI host is also given as the socket's host: some providers take the SNI
                // from there and ignore setServerNames.
                SSLSocket ssl = (SSLSocket) trustAllContext().getSocketFactory()
                        .createSocket(plain, hasSni ? sni.trim() : host, port, true);
                track(ssl);
                if (hasSni) {
                    SSLParameters params = ssl.getSSLParameters();
                    params.setServerNames(Collections.<SNIServerName>singletonList(
                            new SNIHostName(sni.trim())));
                    ssl.setSSLParameters(params);
                }
                // The handshake runs here, so a TLS failure happens before the 200 and turns into
                // a 502.
                ssl.startHandshake();
                return ssl;
            }
            // 9 (direct) and anything else
            return connect(host, port);
        }

        /**
         * Tracking before connect means a stop during a slow connect closes the socket, and the
         * connect then fails.
         */
        private Socket connect(String host, int port) throws IOException {
            Socket socket = new Socket();
            track(socket);
            socket.connect(new InetSocketAddress(host, port));
            return socket;
        }

        private void track(Closeable c) throws IOException {
            synchronized (sockets) {
                // The socket joins this connection's list before register, so one that a closed
                // server refuses is still walked by closeAll.
                sockets.add(c);
            }
            if (!server.register(c)) {
                throw new IOException("injector stopped");
            }
        }

        private void closeAll() {
            // The list lock is held for the whole walk, so a track from the other thread waits
            // until it ends.
            synchronized (sockets) {
                for (int i = 0; i < sockets.size(); i++) {
                    server.release(sockets.get(i));
                }
            }
        }

        /**
         * Flushing after each read passes data on at once instead of waiting for a full buffer;
         * the loop ends at end of stream, or with an exception once a socket is closed.
         */
        private void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        }

        // OpenVPN's TCP framing (2-byte big-endian length, then the packet): one frame, one datagram.
        private void framesToUdp() throws IOException {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                // Lengths run from 0 to 65535; a stream that ends in the middle of a frame throws
                // EOFException, which ends the pump.
                int len = in.readUnsignedShort();
                byte[] packet = new byte[len];
                in.readFully(packet);
                // The socket is connected, so the packet needs no address.
                udp.send(new DatagramPacket(packet, len));
            }
        }

        private void udpToFrames() throws IOException {
            OutputStream out = client.getOutputStream();
            // The buffer matches the largest length the 2-byte prefix can carry.
            byte[] buf = new byte[65535];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            while (true) {
                // Reset before each receive, because receive shrinks the packet length to the size
                // of the last datagram.
                packet.setLength(buf.length);
                udp.receive(packet);
                int len = packet.getLength();
                byte[] frame = new byte[len + 2];
                // Big-endian length: a 1300-byte datagram gives the bytes 0x05 and 0x14
                // (5*256+20), then the payload.
                frame[0] = (byte) (len >> 8);
                frame[1] = (byte) len;
                System.arraycopy(buf, 0, frame, 2, len);
                out.write(frame);
                out.flush();
            }
        }
    }

    // The TLS only disguises the tunnel (the VPN authenticates inside), so any certificate is taken.
    private static SSLContext trustAllContext() throws Exception {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null random source select the provider defaults; a new context
        // is built for each SSL connection.
        context.init(null, new TrustManager[] {trustAll}, null);
        return context;
    }
}
