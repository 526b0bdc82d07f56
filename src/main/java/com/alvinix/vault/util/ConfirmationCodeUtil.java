/*
 * Builds random codes of the requested length from digits and uppercase letters, drawing each
 * character from one shared SecureRandom.
 */
package com.alvinix.vault.util;

import java.security.SecureRandom;
import java.util.Random;

public final class ConfirmationCodeUtil {

    private static final Random rnd = new SecureRandom();
    private ConfirmationCodeUtil() {
    }
    /**
     * A count of 0 gives an empty string; a negative count makes the StringBuilder constructor
     * throw.
     */
    public static String generateConfirmationCode(int count) {
        StringBuilder builder = new StringBuilder( count );
        for(int i = 0; i < count; i++ ) {
            builder.append(RandomText.charAt( rnd.nextInt(RandomText.length())));
        }
        return builder.toString();
    }
    private static final String RandomText = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
}
