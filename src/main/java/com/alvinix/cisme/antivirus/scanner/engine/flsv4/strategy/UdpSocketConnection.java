/*
 * Implements send with a fresh DatagramSocket for each request. It sends the first length bytes of
 * request, waits for one reply and returns exactly that reply's bytes. When no reply comes in
 * time, SocketTimeoutException, an IOException, sends the base class on to the next connection.
 */
package com.alvinix.cisme.antivirus.scanner.engine.flsv4.strategy;

import com.alvinix.cisme.BuildConfig;
import com.caldador.utils.ServerOverride;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * FLS v4 over UDP: one datagram out, one back within FLS_V4_UDP_TIMEOUT.
 */
public class UdpSocketConnection extends AbstractSocketConnection {

    @Override
    protected byte[] send(byte[] request, int length) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(BuildConfig.FLS_V4_UDP_TIMEOUT);
            InetAddress address = InetAddress.getByName(host());
            socket.send(new DatagramPacket(request, length, address, ServerOverride.port(BuildConfig.FLS_V4_UDP_PORT)));
            // 65535 bytes is enough for the largest UDP payload, so a reply is never truncated by
            // this buffer.
            byte[] buf = new byte[65535];
            DatagramPacket answer = new DatagramPacket(buf, buf.length);
            socket.receive(answer);
            // The copy trims the buffer to the bytes actually received. For example, a 48-byte
            // reply gives a 48-byte array.
            return Arrays.copyOf(buf, answer.getLength());
        }
    }
}
