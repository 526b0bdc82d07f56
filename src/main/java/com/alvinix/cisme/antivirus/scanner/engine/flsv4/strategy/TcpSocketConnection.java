/*
 * Implements send for the connection chain using a fresh TCP socket for each request, which
 * try-with-resources closes on every path. Any IOException, including a timeout, an EOF or a
 * rejected length, goes up to AbstractSocketConnection, which then tries the next connection.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy;

import com.alvinix.cisme.BuildConfig;
import com.caldador.utils.ServerOverride;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * FLS v4 over TCP: the request, then an answer that starts with its own length (4 bytes, big
 * endian, counting itself), within FLS_V4_TCP_TIMEOUT.
 */
public class TcpSocketConnection extends AbstractSocketConnection {

    @Override
    protected byte[] send(byte[] request, int length) throws IOException {
        try (Socket socket = new Socket()) {
            // The same timeout bounds both the connect and, through setSoTimeout, each blocking
            // read. A stalled read throws SocketTimeoutException, which is an IOException.
            socket.connect(new InetSocketAddress(host(), ServerOverride.port(BuildConfig.FLS_V4_TCP_PORT)),
                    BuildConfig.FLS_V4_TCP_TIMEOUT);
            socket.setSoTimeout(BuildConfig.FLS_V4_TCP_TIMEOUT);
            socket.getOutputStream().write(request, 0, length);
            socket.getOutputStream().flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // readInt takes 4 big-endian bytes and throws EOFException if the stream ends first.
            int total = in.readInt();
            // The length counts its own 4 bytes, so anything below 4 is malformed. The upper bound
            // of 1 << 20 (1,048,576) caps the allocation below.
            if (total < 4 || total > 1 << 20) {
                throw new IOException("bad answer length " + total);
            }
            byte[] answer = new byte[total];
            // The consumed prefix is written back so the array is exactly what the server sent.
            // For example, total 36 gives bytes 00 00 00 24, followed by 32 bytes read.
            answer[0] = (byte) (total >> 24);
            answer[1] = (byte) (total >> 16);
            answer[2] = (byte) (total >> 8);
            answer[3] = (byte) total;
            // readFully blocks until all total - 4 bytes arrive, or throws on timeout or EOF.
            in.readFully(answer, 4, total - 4);
            return answer;
        }
    }
}
