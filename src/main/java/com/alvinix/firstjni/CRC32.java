package com.alvinix.firstjni;

import java.io.IOException;
import java.io.InputStream;

/**
 * The CRC-32 (IEEE 802.3, as java.util.zip) the FLS reports carry: over at most len bytes of a
 * stream or an array, continuing from the given seed (0 to start).
 */
public final class CRC32 {

    private CRC32() {
    }

    public static int getCrc32(int seed, InputStream in, int len) throws IOException {
        byte[] buf = new byte[len];
        int n = 0;
        for (int r; n < len && (r = in.read(buf, n, len - n)) > 0; ) {
            n += r;
        }
        return getCrc32(seed, buf, n);
    }

    public static int getCrc32(int seed, byte[] data, int len) {
        int crc = ~seed;
        for (int i = 0; i < Math.min(len, data.length); i++) {
            crc ^= data[i] & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc >>> 1) ^ (0xEDB88320 & -(crc & 1));
            }
        }
        return ~crc;
    }
}
