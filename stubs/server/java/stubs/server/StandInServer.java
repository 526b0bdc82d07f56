package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for every server the app talks to, on one loopback port: HTTP, the binary lookups
 * over TCP and UDP, and FTP all share it. A TCP connection is told apart by its first byte (an
 * upper-case letter is HTTP, any other byte a binary request); one that sends nothing is a
 * server-first protocol (FTP). Each feature registers its handlers in its own class, listed in
 * FEATURES.
 */
public final class StandInServer implements Closeable {

    /** One server the app talks to: registers its HTTP prefixes, binary handlers or session. */
    public interface Feature {
        void register(StandInServer server);
    }

    /** Answers one binary request (a datagram, or the bytes a TCP client sent so far). */
    public interface BinaryHandler {
        /** The answer, or null when the request is not this handler's or not complete yet. */
        byte[] answer(byte[] request);
    }

    /** Serves a TCP connection whose client waits for the server to speak first. */
    public interface SessionHandler {
        void serve(Socket socket) throws IOException;
    }

    /** Every feature, in the order they register. Add a feature's class here. */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Feature>[] FEATURES = new Class[] {
            UpdateFiles.class, TrustedVendors.class, FlsLookup.class, Telemetry.class,
            ManagementServer.class, Mail.class, FtpUploads.class, BreachService.class, VpnBackend.class,
            UrlLookup.class, UrlDatabase.class, AccountServer.class, LicenceServer.class, BreachLookup.class,
            FileSubmissions.class,
    };

    private static final int SNIFF_MILLIS = 300;
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final Map<Class<?>, Feature> features = new LinkedHashMap<>();
    private final TreeMap<String, HttpHandler> httpRoutes = new TreeMap<>();
    private final List<BinaryHandler> binaryHandlers = new ArrayList<>();
    private SessionHandler sessionHandler;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket tcp;
    private DatagramSocket udp;
    private volatile boolean closed;

    private StandInServer() {
    }

    /** Starts every feature on the given loopback port (0 picks a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        for (Class<? extends Feature> type : FEATURES) {
            try {
                Feature feature = type.getDeclaredConstructor().newInstance();
                server.features.put(type, feature);
                feature.register(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName(), e);
            }
        }
        server.open(port);
        return server;
    }

    public void http(String pathPrefix, HttpHandler handler) {
        httpRoutes.put(pathPrefix, handler);
    }

    /** The handler registered so far for exactly this prefix, or null. */
    public HttpHandler route(String pathPrefix) {
        return httpRoutes.get(pathPrefix);
    }

    public void binary(BinaryHandler handler) {
        binaryHandlers.add(handler);
    }

    public void session(SessionHandler handler) {
        if (sessionHandler != null) {
            throw new IllegalStateException("only one server-first protocol can share the port");
        }
        sessionHandler = handler;
    }

    /** The feature of the given class, to read what it received or give it what it serves. */
    public <T extends Feature> T get(Class<T> type) {
        return type.cast(features.get(type));
    }

    public int port() {
        return tcp.getLocalPort();
    }

    /** The value of the app's setting that points its servers here. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    private void open(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(pool);
        http.start();
        // TCP and UDP take the same port number; with a free port asked for, retry until both fit.
        // A given port may be held for a moment by a client socket that took it while it was free.
        for (int attempt = 0; ; attempt++) {
            try {
                tcp = new ServerSocket(port, 50, LOOPBACK);
            } catch (IOException e) {
                if (port == 0 || attempt == 50) {
                    throw e;
                }
                pause();
                continue;
            }
            try {
                udp = new DatagramSocket(new InetSocketAddress(LOOPBACK, tcp.getLocalPort()));
                break;
            } catch (IOException e) {
                tcp.close();
                if (attempt == 50) {
                    throw e;
                }
                if (port != 0) {
                    pause();
                }
            }
        }
        pool.execute(this::acceptLoop);
        pool.execute(this::datagramLoop);
    }

    private static void pause() throws IOException {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map.Entry<String, HttpHandler> route = httpRoutes.floorEntry(path);
            while (route != null && !path.startsWith(route.getKey())) {
                route = httpRoutes.lowerEntry(route.getKey());
            }
            if (route == null) {
                Http.reply(exchange, 404, "text/plain", "no stand-in serves " + path);
            } else {
                route.getValue().handle(exchange);
            }
        } catch (RuntimeException e) {
            Http.reply(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket socket = tcp.accept();
                pool.execute(() -> route(socket));
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void route(Socket socket) {
        try {
            socket.setSoTimeout(SNIFF_MILLIS);
            int first;
            try {
                first = socket.getInputStream().read();
            } catch (SocketTimeoutException e) {
                first = -2;
            }
            socket.setSoTimeout(0);
            if (first == -2 && sessionHandler != null) {
                sessionHandler.serve(socket);
            } else if (first >= 'A' && first <= 'Z') {
                proxyToHttp(socket, first);
            } else if (first >= 0) {
                binarySession(socket, first);
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            closeQuietly(socket);
        }
    }

    private void proxyToHttp(Socket client, int first) throws IOException {
        try (Socket backend = new Socket(LOOPBACK, http.getAddress().getPort())) {
            backend.getOutputStream().write(lenientHead(client.getInputStream(), first));
            pool.execute(() -> pump(client, backend));
            pump(backend, client);
        }
    }

    /**
     * The request line and headers, up to the blank line. Like a lenient web server it drops a
     * header whose name is not an HTTP token (the detection log sends "body mode: raw", which the
     * JDK server refuses whole). The connection closes after each request, so every request of a
     * client comes through here.
     */
    private static byte[] lenientHead(InputStream in, int first) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        head.write(first);
        for (int b; !head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
            head.write(b);
        }
        List<String> kept = new ArrayList<>();
        for (String line : head.toString("ISO-8859-1").split("\r\n")) {
            String name = line.split(":", 2)[0];
            if (kept.isEmpty() || (name.matches("[!#$%&'*+.^_`|~0-9A-Za-z-]+") && !name.equalsIgnoreCase("Connection"))) {
                kept.add(line);
            }
        }
        kept.add("Connection: close");
        return (String.join("\r\n", kept) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private void binarySession(Socket socket, int first) throws IOException {
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        request.write(first);
        byte[] chunk = new byte[8192];
        while (true) {
            byte[] answer = answerBinary(request.toByteArray());
            if (answer != null) {
                out.write(answer);
                out.flush();
                request.reset();
            }
            int n = in.read(chunk);
            if (n < 0) {
                return;
            }
            request.write(chunk, 0, n);
        }
    }

    private void datagramLoop() {
        byte[] buffer = new byte[65536];
        while (!closed) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                byte[] request = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), request, 0, request.length);
                byte[] answer = answerBinary(request);
                if (answer != null) {
                    udp.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private byte[] answerBinary(byte[] request) {
        for (BinaryHandler handler : binaryHandlers) {
            byte[] answer = handler.answer(request);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    @Override
    public void close() {
        closed = true;
        closeQuietly(tcp);
        if (udp != null) {
            udp.close();
        }
        if (http != null) {
            http.stop(0);
        }
        pool.shutdownNow();
    }

    static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** Runs the server on its own, e.g. for the app's start command: [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("server.override=" + server.url());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** Small helpers for the HTTP handlers. */
    public static final class Http {
        private Http() {
        }

        public static byte[] body(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        public static String text(HttpExchange exchange) throws IOException {
            return new String(body(exchange), StandardCharsets.UTF_8);
        }

        /** The decoded query parameters, in order; a name given twice keeps its last value. */
        public static Map<String, String> query(HttpExchange exchange) {
            Map<String, String> params = new LinkedHashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    params.put(decode(name), decode(value));
                }
            }
            return params;
        }

        private static String decode(String s) {
            try {
                return java.net.URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
            reply(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                exchange.getResponseBody().write(body);
            }
        }

        /** The part of the path after the handler's prefix. */
        public static String rest(HttpExchange exchange, String prefix) {
            return exchange.getRequestURI().getPath().substring(prefix.length());
        }
    }
}
