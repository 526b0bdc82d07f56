/*
 * WorkManager job that shows the manual-scan notification when at least 15 minutes have passed
 * since the stored scan-complete time and the manual-scan notification preference is false.
 */
package com.alvinix.cisme.antivirus.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.util.NotificationUtil;

public class ManualScanNotifyWork extends Worker {

    private static final String TAG = "ManualScanNotifyWork";

    public ManualScanNotifyWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Log.e(TAG, "doWork: Manual" );
        AntivirusPreferenceManager pm = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext());

        long currentTime = System.currentTimeMillis();
        long scanCompTime = Long.valueOf(pm.getScanCompleteTime());
        long diff = currentTime - scanCompTime;

        // Whole minutes since the last completed scan, using integer division. For example, a gap
        // of 1,200,000 ms gives 20, which passes the 15-minute check, while 899,999 ms gives 14,
        // which does not.
        long diffMinutes = diff / (60 * 1000);
        long diffHours = diff / (60 * 60 * 1000) % 24;

        if (diffMinutes>=15) {

            Log.e(TAG, "doWork: diffMinutes" );

            // Manual scan schedule notification
            if (!pm.getManualScanNotification()) {

                Log.e(TAG, "doWork: Call" );

                NotificationUtil.showManualScanNotification(getApplicationContext());

            }
        }

        // Success is returned in every case, including when no notification is shown.
        return Result.success();
    }

}
