// Stand-in for Google Drive Android API's DriveClient (com.google.android.gms:play-services-drive, not served here).
package com.google.android.gms.drive;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DriveClient {
    private final Context context;

    DriveClient(Context context) {
        this.context = context;
    }

    /** An IntentSender for the file picker; its result carries OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID. */
    public Task<IntentSender> newOpenFileActivityIntentSender(OpenFileActivityOptions options) {
        Intent intent = new Intent(context, OpenFileActivity.class).putExtra(OpenFileActivity.EXTRA_TITLE, options.activityTitle);
        return Tasks.forResult(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}
