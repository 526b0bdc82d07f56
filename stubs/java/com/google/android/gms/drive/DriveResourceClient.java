// Stand-in for Google Drive Android API's DriveResourceClient (com.google.android.gms:play-services-drive, not served here): reads the picked document
// through the ContentResolver.
package com.google.android.gms.drive;

import android.content.Context;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class DriveResourceClient {
    private final Context context;

    DriveResourceClient(Context context) {
        this.context = context;
    }

    public Task<DriveContents> openFile(DriveFile file, int mode) {
        // The Drive API also opens files in MODE_WRITE_ONLY and MODE_READ_WRITE; this stub fails
        // every mode except read-only.
        if (mode != DriveFile.MODE_READ_ONLY) {
            return Tasks.forException(new IllegalArgumentException("Only MODE_READ_ONLY is supported"));
        }
        try {
            InputStream input = context.getContentResolver().openInputStream(file.uri);
            if (input == null) {
                throw new FileNotFoundException("Cannot open " + file.uri);
            }
            // The task comes back already complete, whereas Drive API tasks finish later, after a
            // service call.
            return Tasks.forResult(new DriveContents(input));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The document's display name (its last path segment when the provider has none) and MIME type. */
    public Task<Metadata> getMetadata(DriveFile file) {
        try {
            String title = null;
            try (Cursor cursor = context.getContentResolver().query(file.uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    title = cursor.getString(0);
                }
            }
            if (title == null) {
                title = file.uri.getLastPathSegment();
            }
            String mimeType = context.getContentResolver().getType(file.uri);
            return Tasks.forResult(new Metadata(title, mimeType == null ? "" : mimeType));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> discardContents(DriveContents contents) {
        try {
            contents.getInputStream().close();
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
