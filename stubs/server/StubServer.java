// Stand-in for the app's config server and tunnel server, for runs and tests on this machine.
// It listens on 127.0.0.1 only: HTTP (GET /config, POST /report) and the plain-TCP tunnel that
// SuperVpnService speaks (handshake, then it unwraps each upstream frame and echoes the packet).

package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    public static final AtomicInteger echoed = new AtomicInteger();
    public static final List<String> sessionRequests = new CopyOnWriteArrayList<>();

    private static final String HOST = "127.0.0.1";
    private static final Pattern LENGTH = Pattern.compile("Content-Length: (\\d+)");

    private final int httpPort;
    private final int tunnelPort;
    private final Random random = new Random();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private HttpServer http;
    private ServerSocket tunnel;

    public StubServer(int httpPort, int tunnelPort) {
        this.httpPort = httpPort;
        this.tunnelPort = tunnelPort;
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/config", this::config);
        http.createContext("/report", this::report);
        http.start();
        tunnel = new ServerSocket();
        tunnel.setReuseAddress(true);
        tunnel.bind(new InetSocketAddress(HOST, tunnelPort));
        Thread acceptor = new Thread(this::acceptLoop, "stub-tunnel-accept");
        acceptor.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        try {
            if (tunnel != null) tunnel.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : clients) closeQuietly(socket);
    }

    private void config(HttpExchange exchange) throws IOException {
        String path = System.getProperty("stub.config", "stubs/server/config.json");
        answer(exchange, "application/json", Files.readAllBytes(Paths.get(path)));
    }

    private void report(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        reports.add(new String(body, StandardCharsets.UTF_8));
        answer(exchange, "text/plain", "ok".getBytes(StandardCharsets.US_ASCII));
    }

    private static void answer(HttpExchange exchange, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void acceptLoop() {
        while (!tunnel.isClosed()) {
            try {
                Socket socket = tunnel.accept();
                clients.add(socket);
                Thread worker = new Thread(() -> serve(socket), "stub-tunnel-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    // One tunnel session: handshake, stream open, then echo every upstream packet.
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            OutputStream out = socket.getOutputStream();
            String request = readHeader(in); // "... Accept-Encoding: gzip"
            if (request == null) return;
            sessionRequests.add(request);
            int code, pad;
            synchronized (random) {
                code = 1 + random.nextInt(99999);
                pad = random.nextInt(16);
            }
            send(out, (code + ",60," + pad).getBytes(StandardCharsets.US_ASCII));
            if (readHeader(in) == null) return; // "... Accept-Encoding: deflate"
            String header;
            while ((header = readHeader(in)) != null) {
                Matcher matcher = LENGTH.matcher(header);
                if (!matcher.find()) return;
                byte[] frame = new byte[Integer.parseInt(matcher.group(1))];
                in.readFully(frame);
                send(out, unwrap(frame, pad));
                echoed.incrementAndGet();
            }
        } catch (IOException | RuntimeException e) {
            // client went away or sent a broken frame: drop the connection
        } finally {
            clients.remove(socket);
            closeQuietly(socket);
        }
    }

    // Inverse of SuperVpnService.wrapPacket: a, pad bytes, part1 (a bytes), b, b bytes, part2.
    private static byte[] unwrap(byte[] frame, int pad) {
        int a = littleEndian(frame, 0);
        int bAt = 4 + pad + a;
        int b = littleEndian(frame, bAt);
        int part2At = bAt + 4 + b;
        byte[] packet = new byte[a + frame.length - part2At];
        System.arraycopy(frame, 4 + pad, packet, 0, a);
        System.arraycopy(frame, part2At, packet, a, frame.length - part2At);
        return packet;
    }

    private static int littleEndian(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8
                | (bytes[at + 2] & 0xFF) << 16 | (bytes[at + 3] & 0xFF) << 24;
    }

    private static void send(OutputStream out, byte[] body) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        message.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        message.write(body);
        out.write(message.toByteArray());
        out.flush();
    }

    // Reads up to and including "\r\n\r\n"; null on EOF.
    private static String readHeader(InputStream in) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        int tail = 0;
        while (tail != 0x0D0A0D0A) {
            int next = in.read();
            if (next < 0) return null;
            header.write(next);
            tail = tail << 8 | next;
        }
        return header.toString(StandardCharsets.US_ASCII);
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8399;
        int tunnelPort = args.length > 1 ? Integer.parseInt(args[1]) : 8400;
        new StubServer(httpPort, tunnelPort).start();
        System.out.println("StubServer on " + HOST + ": http " + httpPort + ", tunnel " + tunnelPort);
    }
}
