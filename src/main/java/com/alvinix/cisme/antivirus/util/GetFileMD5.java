/*
 * Streams a file through MD5 in 8 KB chunks and formats the 16-byte digest as hex; read and digest
 * errors go to the caller.
 */
package com.alvinix.cisme.antivirus.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 of a file as 32 lower-case hex digits.
 */
public final class GetFileMD5 {

    private GetFileMD5() {
    }

    public static String getFileMD5String(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            // Only the n bytes actually read are hashed, so a short last chunk adds no stale bytes
            // from the buffer.
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps the leading zero, so byte 0x0a gives "0a" and the result is always 32
            // characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
