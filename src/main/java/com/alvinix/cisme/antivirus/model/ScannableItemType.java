/*
 * Kinds of scanned item; NONE is the default before a kind is set.
 */
package com.alvinix.cisme.antivirus.model;

public enum ScannableItemType {
    APP, SDCARD_FILE, SYSTEM_STATUS_ITEM, URL, NONE
}
