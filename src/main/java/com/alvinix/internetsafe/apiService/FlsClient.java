/*
 * Sends one URL lookup to a remote server and turns the one-byte answer into a boolean, over UDP
 * in sendUDPRequest or over TCP in sendRequest. Both methods build the same binary request in a
 * byte buffer: fixed header bytes, two-byte big-endian lengths, a 16-byte probe id and the URL.
 * writeArray appends at the shared index field, and getReverseArray cuts ints down to their low
 * bytes. The reply goes to parseResponse, which accepts codes 1 and 2. Because index is an
 * instance field that each request resets to 0, calls on one instance must not overlap.
 */
package com.alvinix.internetsafe.apiService;

import android.util.Log;

import com.caldador.utils.ServerOverride;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

public class FlsClient {
    /**
     * Next write position in the request buffer; writeArray and every direct buffer[index++]
     * advance it, so once the request is built it equals the request's byte count.
     */
    private int index = 0;

    /**
     * Returns true when the server answers with code 1 or 2, and also when no answer can be read:
     * any exception, such as the 3000 ms receive timeout, leaves result at its initial true.
     */
    public boolean sendUDPRequest(String url, String probeId) {
        boolean result = true;
        byte[] buffer;
        DatagramSocket client = null;
        try {
            // Input without a slash gets one appended, so "a.com" is sent as "a.com/".
            if (!url.contains("/"))
                url += "/";
            client = new DatagramSocket();
            client.setSoTimeout(3000);
            byte[] urlBytes = url.getBytes();
            // Number of bytes after the 6-byte header; for "a.com/" (6 bytes) it is 32, and the
            // finished request is 6 + 32 = 38 bytes, while the buffer never has fewer than 150
            // bytes.
            int length = 26 + urlBytes.length;
            buffer = new byte[Math.max(150, 6 + length + 5)];
            index = 0;
            buffer[index++] = (byte) 0xEF;
            buffer[index++] = (byte) 0x07;
            buffer[index++] = (byte) 0x23;
            buffer[index++] = (byte) 0x01;

            // Two-byte big-endian length: putInt gives four bytes and only the last two are kept,
            // e.g. 32 becomes 0x00 0x20.
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(length).array(), 2), buffer);

            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(1010).array(), 4), buffer);
            buffer[index++] = 40;
            // Only the low two bytes of this constant go into the request.
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(5200060).array(), 2), buffer);
            buffer[index++] = 2;

            byte[] idBytes = new byte[16];
            // The id field is always 16 bytes: a shorter probeId leaves trailing zeros and a
            // longer one is cut at 16.
            copyArray(probeId.getBytes(), idBytes, 16);
            writeArray(idBytes, buffer);
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(urlBytes.length).array(), 2), buffer);
            writeArray(urlBytes, buffer);

            ByteBuffer data = ByteBuffer.wrap(buffer);
            ByteBuffer receiveData = ByteBuffer.allocate(12);

            // connect ties the socket to this address, so the receive below only accepts datagrams
            // from it.
            InetSocketAddress server = new InetSocketAddress(ServerOverride.host("lookup-server.example"), ServerOverride.port(4447));
            client.connect(server);
            // The length sent is index, not the buffer size, so the zero padding after the URL
            // stays out of the datagram.
            DatagramPacket sendPacket = new DatagramPacket(data.array(), index, server);

            client.send(sendPacket);

            receiveData.clear();
            // At most 12 bytes are taken; a longer datagram is truncated to fit.
            DatagramPacket receivePacket = new DatagramPacket(new byte[receiveData.capacity()], receiveData.capacity());
            client.receive(receivePacket);

            // A reply shorter than 6 bytes leaves byte 5 of the 12-byte array at zero, which
            // parseResponse reads as code 0 and so returns false.
            if (receivePacket.getLength() > 0) {
                receiveData.put(receivePacket.getData(), 0, receivePacket.getLength());
                result = parseResponse(receiveData.array(), url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (client != null && !client.isClosed())
                client.close();
        }
        return result;
    }

    /**
     * TCP form of sendUDPRequest: it connects and reads with 3000 ms limits, and its request
     * differs only in the byte after the 1010 field (7 here, 40 over UDP). The result is true on
     * any exception or if the stream ends before a byte arrives.
     */
    public boolean sendRequest(String url, String probeId) {
        boolean result = true;
        byte[] buffer;
        Socket socket = null;
        DataOutputStream out = null;
        DataInputStream in = null;
        try {
            if (!url.contains("/"))
                url += "/";
            socket = new Socket();
            socket.connect(new InetSocketAddress(ServerOverride.host("lookup-server.example"), ServerOverride.port(4447)), 3000);
            socket.setSoTimeout(3000);

            out = new DataOutputStream(socket.getOutputStream());
            byte[] urlBytes = url.getBytes();
            int length = 26 + urlBytes.length;
            buffer = new byte[Math.max(150, 6 + length + 5)];
            index = 0;
            buffer[index++] = (byte) 0xEF;
            buffer[index++] = (byte) 0x07;
            buffer[index++] = (byte) 0x23;
            buffer[index++] = (byte) 0x01;

            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(length).array(), 2), buffer);
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(1010).array(), 4), buffer);
            buffer[index++] = 7;
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(5200060).array(), 2), buffer);
            buffer[index++] = 2;

            byte[] idBytes = new byte[16];
            copyArray(probeId.getBytes(), idBytes, 16);
            writeArray(idBytes, buffer);
            writeArray(getReverseArray(ByteBuffer.allocate(4).putInt(urlBytes.length).array(), 2), buffer);
            writeArray(urlBytes, buffer);

            // Writes 6 + length + 5 bytes, which is index plus five zero bytes from the padded
            // buffer; for "a.com/" that is 43 bytes.
            out.write(buffer, 0, 6 + length + 5);

            // A single read fills at most 50 bytes; bytes it leaves unfilled stay zero, so a short
            // reply that lacks byte 5 gives code 0.
            byte[] responseBytes = new byte[50];
            in = new DataInputStream(socket.getInputStream());
            if (in.read(responseBytes) > -1) {
                result = parseResponse(responseBytes, url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Takes the status code from byte 5 of the reply and logs it with the URL; result must hold at
     * least 6 bytes, which the callers' 12- and 50-byte arrays do.
     */
    private boolean parseResponse(byte[] result, String url) {
        byte[] flag = new byte[4];
        copyArray(result, flag, 4);
        byte code = result[5];
        Log.e("FLS Search", url + " Code: " + code);
        return code == 2 || code == 1;

    }

    /**
     * Appends insert to arr starting at index and advances index by its length; arr must have
     * room, which the callers' buffer sizing gives.
     */
    private void writeArray(byte[] insert, byte[] arr) {
        for (byte anInsert : insert) {
            arr[index++] = anInsert;
        }
    }

    /**
     * Copies the first min(length, orig.length) bytes; entries of copy past that are left as they
     * were.
     */
    private void copyArray(byte[] orig, byte[] copy, int length) {
        int origLength = orig.length;
        for (int i = 0; i < length; i++) {
            if (i >= origLength)
                break;

            copy[i] = orig[i];
        }
    }

    // Returns the last `length` bytes of the array.
    private byte[] getReverseArray(byte[] orig, int length) {
        int origLength = orig.length;
        byte[] copy = new byte[length];
        // For putInt output, length 2 keeps the low 16 bits in big-endian order, e.g. 300 gives
        // 0x01 0x2C; length 4 copies all four bytes, and a length above orig.length makes
        // arraycopy throw.
        System.arraycopy(orig, origLength - length, copy, 0, length);
        return copy;
    }

}
