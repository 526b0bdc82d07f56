// Stand-in for Google Drive Android API's OpenFileActivityOptions (com.google.android.gms:play-services-drive, not served here).
package com.google.android.gms.drive;

import com.google.android.gms.drive.query.Filter;

public class OpenFileActivityOptions {
    public static final String EXTRA_RESPONSE_DRIVE_ID = "response_drive_id";

    final String activityTitle;
    // The device's document picker offers no owner filter, so the selection filter is kept only
    // as given.
    final Filter selectionFilter;

    private OpenFileActivityOptions(Builder builder) {
        activityTitle = builder.activityTitle;
        selectionFilter = builder.selectionFilter;
    }

    public static class Builder {
        private String activityTitle;
        private Filter selectionFilter;

        public Builder setSelectionFilter(Filter filter) {
            selectionFilter = filter;
            return this;
        }

        public Builder setActivityTitle(String title) {
            activityTitle = title;
            return this;
        }

        public OpenFileActivityOptions build() {
            return new OpenFileActivityOptions(this);
        }
    }
}
