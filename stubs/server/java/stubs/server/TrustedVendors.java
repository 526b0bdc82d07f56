package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the trusted-vendor list on the download CDN (/av/updatesandroidtest/): holds a
 * list of signing-certificate SHA-1s (40 upper-case hex digits, one a line) and its version,
 * which goes up with every change. GET version_test.txt gives "tvldb=N", GET tvl_v2.txt the
 * list; a PUT to tvl_v2.txt replaces the list. The list starts empty at version 1.
 */
public final class TrustedVendors implements StandInServer.Feature {

    public static final String PREFIX = "/av/updatesandroidtest/";

    private final Set<String> certificates = new LinkedHashSet<>();
    private int version = 1;

    @Override
    public void register(StandInServer server) {
        server.http(PREFIX, this::handle);
    }

    public synchronized void add(String certificateSha1) {
        if (certificates.add(certificateSha1.toUpperCase())) {
            version++;
        }
    }

    public synchronized void remove(String certificateSha1) {
        if (certificates.remove(certificateSha1.toUpperCase())) {
            version++;
        }
    }

    public synchronized int version() {
        return version;
    }

    private synchronized void replace(List<String> list) {
        certificates.clear();
        for (String line : list) {
            if (!line.trim().isEmpty()) {
                certificates.add(line.trim().toUpperCase());
            }
        }
        version++;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = StandInServer.Http.rest(exchange, PREFIX);
        String method = exchange.getRequestMethod();
        if ("tvl_v2.txt".equals(name) && "PUT".equals(method)) {
            replace(Arrays.asList(StandInServer.Http.text(exchange).split("\n")));
            StandInServer.Http.reply(exchange, 201, "text/plain", "tvldb=" + version());
        } else if ("version_test.txt".equals(name)) {
            StandInServer.Http.reply(exchange, 200, "text/plain", "tvldb=" + version() + "\n");
        } else if ("tvl_v2.txt".equals(name)) {
            String list;
            synchronized (this) {
                list = String.join("\n", certificates);
            }
            StandInServer.Http.reply(exchange, 200, "text/plain", list);
        } else {
            StandInServer.Http.reply(exchange, 404, "text/plain", name + " is not held");
        }
    }
}
