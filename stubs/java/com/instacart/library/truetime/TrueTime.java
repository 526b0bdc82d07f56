// Stand-in for TrueTime's TrueTime (com.github.instacart:truetime-android, not served here): the time
// last got from an SNTP server, carried forward by the monotonic clock, optionally cached in
// shared preferences until the device reboots.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Only the leap indicator, mode, stratum, length and a zero transmit time are checked here;
 * TrueTime's own SNTP client also rejects answers whose root delay, root dispersion or server
 * response delay exceed its configurable maxima, while this stub accepts any such answer.
 */
public class TrueTime {
    private static final String PREFS = "com.instacart.library.truetime.TrueTime";
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private static SharedPreferences cache;
    private static long syncedTime;     // server time (ms since 1970) at syncedElapsed
    private static long syncedElapsed;  // SystemClock.elapsedRealtime() at the sync
    private static boolean synced;

    int connectionTimeoutMs = 30000;

    public static synchronized boolean isInitialized() {
        if (!synced && cache != null) {
            long time = cache.getLong("time", 0), elapsed = cache.getLong("elapsed", -1);
            long bootTime = cache.getLong("boot", 0);
            // elapsedRealtime restarts at boot: a cached pair is valid only within the same boot.
            if (time > 0 && Math.abs(bootTime - currentBootTime()) < 10000) {
                syncedTime = time;
                syncedElapsed = elapsed;
                synced = true;
            }
        }
        return synced;
    }

    public static synchronized Date now() {
        if (!isInitialized()) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(syncedTime + SystemClock.elapsedRealtime() - syncedElapsed);
    }

    void setSharedPreferencesCache(Context context) {
        synchronized (TrueTime.class) {
            cache = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    /** Asks the SNTP server at host (UDP port 123) for the time, stores it and returns it. */
    Date requestTime(String host) throws IOException {
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // leap 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(connectionTimeoutMs);
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            long requestElapsed = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseElapsed = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseElapsed - requestElapsed);

            int leap = (buffer[0] >> 6) & 3, mode = buffer[0] & 7, stratum = buffer[1] & 0xff;
            long transmit = readTimestamp(buffer, 40);
            if (response.getLength() < 48 || leap == 3 || (mode != 4 && mode != 5)
                    || stratum < 1 || stratum > 15 || transmit == 0) {
                throw new IOException("Invalid SNTP response from " + host);
            }
            long originate = readTimestamp(buffer, 24), receive = readTimestamp(buffer, 32);
            long offset = ((receive - originate) + (transmit - responseTime)) / 2;
            long time = responseTime + offset;
            synchronized (TrueTime.class) {
                syncedTime = time;
                syncedElapsed = responseElapsed;
                synced = true;
                if (cache != null) {
                    cache.edit().putLong("time", time).putLong("elapsed", responseElapsed)
                            .putLong("boot", currentBootTime()).apply();
                }
            }
            return new Date(time);
        }
    }

    private static long currentBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    private static long readTimestamp(byte[] b, int offset) {
        long seconds = 0, fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (b[offset + i] & 0xff);
            fraction = (fraction << 8) | (b[offset + 4 + i] & 0xff);
        }
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }

    private static void writeTimestamp(byte[] b, int offset, long time) {
        long seconds = time / 1000 + SECONDS_1900_TO_1970;
        long fraction = (time % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            b[offset + i] = (byte) seconds;
            b[offset + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}
