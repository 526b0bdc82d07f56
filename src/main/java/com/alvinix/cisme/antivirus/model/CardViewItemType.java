/*
 * Lists the kinds of card item, with NONE as the value that names no kind.
 */
package com.alvinix.cisme.antivirus.model;

public enum CardViewItemType {
    SCANNED_ITEM,
    UPDATE,
    RTP,
    NEED_SCAN,
    SCANNED_APP_COUNT,
    PROMOTED_APP,
    NEW_FEATURE,
    SOCIAL,
    TOTAL_ACTIVITY,
    MISSING_PERMISSION,
    NONE
}
