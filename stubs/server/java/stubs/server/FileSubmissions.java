package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the file-submission server (/cgi-bin/file) that takes the APKs queued for
 * analysis. The file is named by its SHA-1 in the X-File-SHA1 header: GET answers 200 when the
 * server holds that file and 404 when not; POST (application/octet-stream) keeps the body when its
 * SHA-1 matches the header (200), else 400. Files are kept by SHA-1 with the headers they came with.
 */
public final class FileSubmissions implements StandInServer.Feature {

    public static final String PATH = "/cgi-bin/file";

    /** A file as it was posted. */
    public static final class Submission {
        public final byte[] content;
        public final String userId;
        public final String userAgent;

        Submission(byte[] content, String userId, String userAgent) {
            this.content = content;
            this.userId = userId;
            this.userAgent = userAgent;
        }
    }

    private final Map<String, Submission> files = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.http(PATH, this::handle);
    }

    /** The files received, by lower-case SHA-1. */
    public Map<String, Submission> files() {
        return new LinkedHashMap<>(files);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sha1 = exchange.getRequestHeaders().getFirst("X-File-SHA1");
        sha1 = sha1 == null ? "" : sha1.toLowerCase();
        if ("GET".equals(exchange.getRequestMethod())) {
            boolean held = files.containsKey(sha1);
            StandInServer.Http.reply(exchange, held ? 200 : 404, "text/plain", held ? "known" : "unknown");
        } else if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = StandInServer.Http.body(exchange);
            if (body.length == 0 || !sha1.equals(sha1(body))) {
                StandInServer.Http.reply(exchange, 400, "text/plain", "X-File-SHA1 does not match the file");
                return;
            }
            files.put(sha1, new Submission(body, exchange.getRequestHeaders().getFirst("X-User-Id"),
                    exchange.getRequestHeaders().getFirst("User-Agent")));
            StandInServer.Http.reply(exchange, 200, "text/plain", "stored");
        } else {
            StandInServer.Http.reply(exchange, 405, "text/plain", "GET or POST a file");
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
