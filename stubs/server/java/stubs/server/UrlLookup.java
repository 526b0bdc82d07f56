package stubs.server;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the safe-browsing URL lookup server (UDP and TCP, framing EF 07 23 01). A request
 * carries, after the 4-byte header, a 2-byte big-endian length, a 4-byte product id, a transport
 * byte, a 2-byte version, one byte, a 16-byte probe id and the URL with its 2-byte length. The
 * answer is the header, a reserved byte and the verdict code: the verdict held for the URL, else
 * for its host (the text before the first '/'), else UNKNOWN. The app lets SAFE and UNKNOWN pass.
 */
public final class UrlLookup implements StandInServer.Feature {

    public static final byte SAFE = 1, UNKNOWN = 2, MALICIOUS = 3;

    /** One lookup a client sent. */
    public static final class Lookup {
        public final String url;
        public final String probeId;

        Lookup(String url, String probeId) {
            this.url = url;
            this.probeId = probeId;
        }
    }

    private final Map<String, Byte> verdicts = new ConcurrentHashMap<>();
    private final List<Lookup> lookups = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.binary(this::answer);
    }

    /** Holds a verdict for a URL as the app sends it (no scheme), or for a whole host. */
    public void setVerdict(String urlOrHost, byte verdict) {
        verdicts.put(urlOrHost, verdict);
    }

    public List<Lookup> lookups() {
        return new ArrayList<>(lookups);
    }

    private byte[] answer(byte[] request) {
        if (request.length < 32 || request[0] != (byte) 0xEF || request[1] != 0x07 || request[2] != 0x23 || request[3] != 0x01) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(request);
        in.position(30);
        int urlLength = in.getShort() & 0xFFFF;
        if (request.length < 32 + urlLength) {
            return null; // not complete yet
        }
        String probeId = new String(request, 14, 16, StandardCharsets.UTF_8).replace("\0", "");
        String url = new String(request, 32, urlLength, StandardCharsets.UTF_8);
        lookups.add(new Lookup(url, probeId));
        Byte verdict = verdicts.get(url);
        if (verdict == null) {
            verdict = verdicts.get(url.split("/")[0]);
        }
        return new byte[] {(byte) 0xEF, 0x07, 0x23, 0x01, 0, verdict != null ? verdict : UNKNOWN};
    }
}
