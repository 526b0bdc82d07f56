// Stand-in for Google Drive Android API's Metadata (com.google.android.gms:play-services-drive, not served here).
package com.google.android.gms.drive;

public class Metadata {
    private final String title, mimeType;

    Metadata(String title, String mimeType) {
        this.title = title;
        this.mimeType = mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }
}
