package stubs.server;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the FLS v4 file-lookup server, over UDP and TCP alike. It answers hash lookups
 * (type 0x04, and the EF 07 04 framing) from the verdicts it holds: a verdict given through
 * setVerdict, else UNKNOWN for a hash it has met before, else NOT_EXIST. A malware-detected
 * report (type 0x06) is kept and makes its hash MALICIOUS unless a verdict is held already.
 * Answers: a 4-byte big-endian length, then for a lookup the file count and 14 bytes per file
 * (verdict, verdict source, 12 reserved), for a report the hash's verdict.
 */
public final class FlsLookup implements StandInServer.Feature {

    public static final byte NOT_EXIST = 0, SAFE = 1, MALICIOUS = 2, UNKNOWN = 3;
    private static final byte SOURCE_FLS = 1;

    /** A malware-detected report a client sent. */
    public static final class Detection {
        public final String sha1;
        public final String path;

        Detection(String sha1, String path) {
            this.sha1 = sha1;
            this.path = path;
        }
    }

    private final Map<String, Byte> verdicts = new ConcurrentHashMap<>();
    private final List<String> lookups = new CopyOnWriteArrayList<>();
    private final List<Detection> detections = new CopyOnWriteArrayList<>();

    @Override
    public void register(StandInServer server) {
        server.binary(this::answer);
    }

    /** Holds a verdict for a file's SHA-1 (hex). */
    public void setVerdict(String sha1, byte verdict) {
        verdicts.put(sha1.toUpperCase(), verdict);
    }

    /** The SHA-1s looked up so far, in order. */
    public List<String> lookups() {
        return new ArrayList<>(lookups);
    }

    public List<Detection> detections() {
        return new ArrayList<>(detections);
    }

    private byte[] answer(byte[] request) {
        try {
            ByteBuffer in = ByteBuffer.wrap(request);
            if (request[0] == 0x04) {
                in.position(5);
                int count = in.get() & 0xFF;
                in.position(26);
                return lookup(in, count);
            }
            if (request.length >= 4 && request[0] == (byte) 0xEF && request[1] == 0x07 && request[2] == 0x04) {
                in.position(4);
                int length = in.getShort() & 0xFFFF;
                in.position(31);
                return lookup(in, (length - 25) / 20);
            }
            if (request[0] == 0x06) {
                in.position(34);
                String sha1 = hash(in);
                byte[] path = new byte[in.getShort() & 0xFFFF];
                in.get(path);
                in.get();
                verdicts.putIfAbsent(sha1, MALICIOUS);
                detections.add(new Detection(sha1, new String(path, StandardCharsets.UTF_8)));
                return ByteBuffer.allocate(5).putInt(5).put(verdicts.get(sha1)).array();
            }
            return null;
        } catch (BufferUnderflowException | IllegalArgumentException | IndexOutOfBoundsException e) {
            return null; // not complete yet
        }
    }

    private byte[] lookup(ByteBuffer in, int count) {
        List<String> hashes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            hashes.add(hash(in));
        }
        ByteBuffer out = ByteBuffer.allocate(5 + 14 * count);
        out.putInt(out.capacity()).put((byte) count);
        for (String sha1 : hashes) {
            Byte held = verdicts.get(sha1);
            out.put(held != null ? held : lookups.contains(sha1) ? UNKNOWN : NOT_EXIST);
            out.put(SOURCE_FLS).put(new byte[12]);
            lookups.add(sha1);
        }
        return out.array();
    }

    private static String hash(ByteBuffer in) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            hex.append(String.format("%02X", in.get()));
        }
        return hex.toString();
    }
}
