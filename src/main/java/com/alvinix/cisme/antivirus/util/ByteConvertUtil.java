/*
 * Packs shorts and ints into big-endian bytes, most significant first, and reads an int back from
 * four bytes at an offset.
 */
package com.alvinix.cisme.antivirus.util;

/**
 * Integers to bytes and back for the FLS wire format, in network (big-endian) order.
 */
public final class ByteConvertUtil {

    private ByteConvertUtil() {
    }

    public static byte[] shortToByteArray(short value) {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }

    public static byte[] int2byte(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] intToByteArray1(int value) {
        return int2byte(value);
    }

    public static int byteArrayToInt(byte[] bytes, int offset) {
        // Masking each byte with 0xFF stops sign extension, so {0x00,0x00,0x00,0x80} reads as 128,
        // not -128; the bytes from offset to offset+3 must exist.
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }
}
