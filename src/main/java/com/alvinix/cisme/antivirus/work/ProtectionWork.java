/*
 * Keeps RealTimeProtectionService running by starting it whenever it is found stopped. The job
 * then re-enqueues itself to run again 30 minutes later. It reports success even when the start
 * fails.
 */
package com.alvinix.cisme.antivirus.work;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.caldador.utils.Utils;

import java.util.concurrent.TimeUnit;

public class ProtectionWork extends Worker {
    private final Context mContext;

    public ProtectionWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @Override
    public Result doWork() {
        Log.e("ProtectionWork", "ProtectionWork");
        if (!Utils.isServiceRunning(RealTimeProtectionService.class, getApplicationContext())) {
            try {
                getApplicationContext().startService(new Intent(getApplicationContext(), RealTimeProtectionService.class));
            } catch (IllegalStateException e) {
                Log.e("ProtectionWork", "Service start not allowed now", e);
            }
        }
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ProtectionWork.class)
                .addTag("ProtectionServiceWork")
                .setInitialDelay(30, TimeUnit.MINUTES)
                .build();
        // The unique name with REPLACE cancels any pending request of the same name, so repeated
        // runs keep only one scheduled check.
        WorkManager.getInstance(mContext)
                .enqueueUniqueWork("ProtectionServiceWork", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);

        return Result.success();
    }
}
