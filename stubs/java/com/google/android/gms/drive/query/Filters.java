// Stand-in for Google Drive Android API's query.Filters (com.google.android.gms:play-services-drive, not served here).
package com.google.android.gms.drive.query;

public final class Filters {
    private Filters() {
    }

    /** Files the signed-in user owns. */
    public static Filter ownedByMe() {
        return new Filter("ownedByMe");
    }
}
