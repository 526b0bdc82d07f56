package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import orestes.bloomfilter.FilterBuilder;
import orestes.bloomfilter.HashProvider;
import orestes.bloomfilter.memory.BloomFilterMemory;

/**
 * Stands in for the safe-browsing URL-database host: GET /ctrl-06-22-url.version answers
 * {"urldb":{"version":V,"location":URL}} for the newest database published, and the location
 * (/urldb/url_V.zip on this server) a zip holding url.db, the Bloom filter of the published URLs
 * as JSON {"m":bits,"h":hashes,"b":Base64 of the bit set}. A URL is set as the app looks it up:
 * no scheme, and a trailing '/' when it has no path. No database published: the version file is 404.
 */
public final class UrlDatabase implements StandInServer.Feature {

    public static final String VERSION_FILE = "/ctrl-06-22-url.version";
    public static final String FILES = "/urldb/";
    public static final int BITS = 4096, HASHES = 5;

    private final Map<String, byte[]> zips = new ConcurrentHashMap<>();
    private final List<String> downloads = new CopyOnWriteArrayList<>();
    private volatile String newest;

    @Override
    public void register(StandInServer server) {
        server.http(VERSION_FILE, this::version);
        server.http(FILES, this::download);
    }

    /** Publishes a database version holding these URLs; it becomes the newest. */
    public void publish(String version, String... urls) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("url.db"));
            zip.write(filterJson(urls).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        zips.put("url_" + version + ".zip", bytes.toByteArray());
        newest = version;
    }

    /** The names of the database files downloaded so far. */
    public List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    /** The Bloom filter of the URLs, in the JSON form the app reads. */
    public static String filterJson(String... urls) {
        BloomFilterMemory<String> filter = new BloomFilterMemory<>(new FilterBuilder(BITS, HASHES)
                .hashFunction(UrlDatabase::positions).complete());
        for (String url : urls) {
            filter.add(url);
        }
        return "{\"m\":" + BITS + ",\"h\":" + HASHES + ",\"b\":\""
                + Base64.getEncoder().encodeToString(filter.getBitSet().toByteArray()) + "\"}";
    }

    /** Double hashing from two unsigned murmur3 values: position i is (i * h2 + h1) mod m. */
    private static int[] positions(byte[] value, int m, int k) {
        long h1 = HashProvider.murmur3_signed(0, value) & 0xFFFFFFFFL;
        long h2 = HashProvider.murmur3_signed((int) h1, value) & 0xFFFFFFFFL;
        int[] positions = new int[k];
        for (int i = 0; i < k; i++) {
            positions[i] = (int) ((i * h2 + h1) % m);
        }
        return positions;
    }

    private void version(HttpExchange exchange) throws IOException {
        String version = newest;
        if (version == null) {
            StandInServer.Http.reply(exchange, 404, "text/plain", "no URL database published");
            return;
        }
        String location = "http://" + exchange.getRequestHeaders().getFirst("Host") + FILES + "url_" + version + ".zip";
        StandInServer.Http.reply(exchange, 200, "application/json",
                "{\"urldb\":{\"version\":\"" + version + "\",\"location\":\"" + location + "\"}}");
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = StandInServer.Http.rest(exchange, FILES);
        byte[] zip = zips.get(name);
        if (zip == null) {
            StandInServer.Http.reply(exchange, 404, "text/plain", name + " is not held");
            return;
        }
        downloads.add(name);
        StandInServer.Http.reply(exchange, 200, "application/zip", zip);
    }
}
