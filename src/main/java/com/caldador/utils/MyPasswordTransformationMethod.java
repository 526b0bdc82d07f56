/*
 * Masks text by wrapping it in a sequence that keeps the source's length but returns an asterisk
 * from every charAt.
 */
package com.caldador.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * hide password
 */
public class MyPasswordTransformationMethod extends PasswordTransformationMethod {
    public MyPasswordTransformationMethod() {

    }

    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    private class PasswordCharSequence implements CharSequence {
        private final CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        /**
         * Length still comes from the source, so cursor and selection positions match the typed
         * text.
         */
        public int length() {
            return mSource.length();
        }

        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }

        public char charAt(int index) {
            return '*';
        }
    }

}
