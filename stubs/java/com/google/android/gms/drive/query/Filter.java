// Stand-in for Google Drive Android API's query.Filter (com.google.android.gms:play-services-drive, not served here): a condition on the files offered.
package com.google.android.gms.drive.query;

public class Filter {
    final String condition;

    Filter(String condition) {
        this.condition = condition;
    }
}
