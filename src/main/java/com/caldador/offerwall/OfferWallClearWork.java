/*
 * A WorkManager worker whose doWork does no work and reports success at once, so any scheduled run
 * completes without effect.
 */
package com.caldador.offerwall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class OfferWallClearWork extends Worker {
    public OfferWallClearWork(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
