/*
 * Restricts text entered into a field to a character set picked by a one-letter type: no
 * filtering, digits, letters and digits, or digits and a dot. filter copies the incoming range,
 * deletes each character outside the set and returns the copy as the replacement text.
 */
package com.alvinix.cisme.antivirus.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

public class PasswordInputFilterUtil implements InputFilter {

    private static final String TAG = "PasswordInputFilterUtil";

    public static final char NO_FILTER_TYPE = 'a';

    private static final String NO_FILTER = "nofilter";

    private String chars;

    /**
     * An unlisted type leaves chars null; filter then throws on the first character, logs it and
     * returns the copy unchanged.
     */
    public PasswordInputFilterUtil(char filterType) {
        switch (filterType) {
            case 'a':	// No filter
                chars = NO_FILTER;
                break;

            case 'n':	// numbers only
                chars = "1234567890";
                break;

            case 'p':	// alphanumeric password
                chars = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                break;

            case 'x':	// digits and decimal point
                chars = "1234567890.";
                break;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuffer returnBuffer = null;

        try {
            returnBuffer = new StringBuffer(source.subSequence(start, end));


            if ( NO_FILTER.equals(chars) ) {
                return returnBuffer;
            }

            for (int i = 0; i < returnBuffer.length(); i++) {
                char ch = returnBuffer.charAt(i);

                if ( chars.indexOf(ch) == -1 ) {
                    returnBuffer.deleteCharAt(i);
                    // Steps back so the character shifted into slot i is checked; for example, ab1
                    // under n loses a, then b, and keeps 1.
                    i--;
                }
            }
        } catch ( Exception e ) {
            Log.e(TAG, e.getMessage(), e);
        }
        return returnBuffer;
    }

}
