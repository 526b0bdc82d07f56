/*
 * Threat levels that ScannableItemInfo stores and merges for each scanned item.
 */
package com.alvinix.cisme.antivirus.model;

public enum ScannableItemThreatLevel {
    CLEAN, NEEDS_ATTENTION, RISK, FAIL
}
