/*
 * Creates random codes of digits and upper-case letters using SecureRandom; each character is
 * drawn independently and uniformly from the 36 symbols, and a length of zero gives an empty
 * string.
 */
package com.alvinix.applock.utils;

import java.security.SecureRandom;

public final class ConfirmationCodeUtil {

    private static final String RandomText = "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom rnd = new SecureRandom();

    private ConfirmationCodeUtil() {
    }

    public static String generateConfirmationCode(final int length) {
        final StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RandomText.charAt(rnd.nextInt(RandomText.length())));
        }
        return sb.toString();
    }
}
