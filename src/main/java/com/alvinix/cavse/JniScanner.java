/*
 * Concrete native scanner; its package-private constructor limits creation to this package.
 */
package com.alvinix.cavse;

public class JniScanner extends CAVScanner {
    JniScanner() {}
}
