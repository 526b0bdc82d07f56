package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the virus-database update host (/av/updatesandroid/): serves the version file,
 * the patches (bases_vN.patch) and the full bases (bases_vN.cvd, bases_vN.cvd.rc4) it holds.
 * Files are published with an HTTP PUT to their path or with publish(). Unless a version4.txt was
 * published, the version file names the newest bases version held ("signsdb=N").
 */
public final class UpdateFiles implements StandInServer.Feature {

    public static final String PREFIX = "/av/updatesandroid/";
    private static final Pattern BASES = Pattern.compile("bases_v(\\d+)\\.(patch|cvd|cvd\\.rc4)");

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    @Override
    public void register(StandInServer server) {
        server.http(PREFIX, this::handle);
    }

    public void publish(String name, byte[] content) {
        files.put(name, content);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = StandInServer.Http.rest(exchange, PREFIX);
        String method = exchange.getRequestMethod();
        if ("PUT".equals(method)) {
            publish(name, StandInServer.Http.body(exchange));
            StandInServer.Http.reply(exchange, 201, "text/plain", "stored " + name);
            return;
        }
        byte[] content = files.get(name);
        if (content == null && "version4.txt".equals(name)) {
            content = versionFile();
        }
        if (content == null) {
            StandInServer.Http.reply(exchange, 404, "text/plain", name + " is not held");
        } else {
            StandInServer.Http.reply(exchange, 200, "application/octet-stream", content);
        }
    }

    private byte[] versionFile() {
        int newest = -1;
        for (String name : files.keySet()) {
            Matcher m = BASES.matcher(name);
            if (m.matches()) {
                newest = Math.max(newest, Integer.parseInt(m.group(1)));
            }
        }
        return newest < 0 ? null : ("signsdb=" + newest + "\n").getBytes(StandardCharsets.UTF_8);
    }
}
