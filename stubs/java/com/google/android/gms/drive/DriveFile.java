// Stand-in for Google Drive Android API's DriveFile (com.google.android.gms:play-services-drive, not served here).
package com.google.android.gms.drive;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class DriveFile {
    public static final int MODE_READ_ONLY = ParcelFileDescriptor.MODE_READ_ONLY;

    final Uri uri;

    DriveFile(Uri uri) {
        this.uri = uri;
    }
}
