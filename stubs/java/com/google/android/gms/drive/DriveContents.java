// Stand-in for Google Drive Android API's DriveContents (com.google.android.gms:play-services-drive, not served here): an opened file's stream.
package com.google.android.gms.drive;

import java.io.InputStream;

public class DriveContents {
    private final InputStream input;

    DriveContents(InputStream input) {
        this.input = input;
    }

    public InputStream getInputStream() {
        return input;
    }
}
