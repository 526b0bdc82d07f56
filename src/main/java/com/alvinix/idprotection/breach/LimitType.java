/*
 * Four constants naming limit categories: none, email, credit card, and all.
 */
package com.alvinix.idprotection.breach;

public enum LimitType {
    NONE, EMAIL, CREDIT_CARD, ALL
}
