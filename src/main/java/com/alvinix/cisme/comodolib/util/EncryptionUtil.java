/*
 * Hex-encodes hashes of strings: either a single SHA-256 digest, or a PBKDF2 key derived with
 * HMAC-SHA1 from a password and a salt. Both paths turn the resulting bytes into lowercase hex
 * with two characters per byte; the PBKDF2 path does this through toHex.
 */
package com.alvinix.cisme.comodolib.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class EncryptionUtil {

    public static final int ITERATIONS = 1000;
    /**
     * Key length in bits for PBKDF2. 512 bits give a 64-byte key, which toHex prints as 128 hex
     * characters.
     */
    public static final int KEY_SIZE = 16 * 32;

    private static final String TAG = EncryptionUtil.class.getName();

    /**
     * Instance method, unlike the other members. Each digest byte becomes two hex digits, with a
     * leading zero where needed, so the returned string has 64 characters.
     */
    public String generateSHA256(String inputInString) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        md.update(inputInString.getBytes());
        byte[] bytes = md.digest();

        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            s.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xff & bytes[i]);
            if (hex.length() == 1) hexString.append('0');
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static String getPbkdf2EncryptedString(String password, String salt, int iteration, int keySize) {
        // A null or empty password returns an empty string without deriving anything; a derivation
        // failure returns null.
        if (password == null || password.equals(""))
            return "";
        char[] chars = password.toCharArray();
        // The salt bytes come from the platform default charset.
        byte[] bytes = salt.getBytes();

        PBEKeySpec spec = new PBEKeySpec(chars, bytes, iteration, keySize);
        SecretKeyFactory key;
        String result = null;
        try {
            key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] hash = key.generateSecret(spec).getEncoded();
            result = toHex(hash);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (InvalidKeySpecException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    private static String toHex(byte[] array) throws NoSuchAlgorithmException {
        BigInteger bi = new BigInteger(1, array);
        String hex = bi.toString(16);
        // BigInteger drops leading zero bytes, so the zeros are added back. For example, bytes
        // {0x00, 0x0f} give "f", a padding of 3, and the result "000f".
        int paddingLength = (array.length * 2) - hex.length();
        if (paddingLength > 0)
            return String.format("%0" + paddingLength + "d", 0) + hex;
        else
            return hex;
    }
}
