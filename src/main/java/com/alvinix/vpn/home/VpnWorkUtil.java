/*
 * Schedules VpnWork to run once a day under the tag VpnWork, cancelling earlier work with that tag
 * first so that repeated calls do not stack up periodic requests.
 */
package com.alvinix.vpn.home;

import android.content.Context;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class VpnWorkUtil
{

    public static void checkAndStartWorks(Context context)
    {
        PeriodicWorkRequest offerWallWorkRequest = new PeriodicWorkRequest.Builder(VpnWork.class, 1, TimeUnit.DAYS)
                .addTag("VpnWork")
                .build();
        WorkManager.getInstance(context).cancelAllWorkByTag("VpnWork");
        WorkManager.getInstance(context).enqueue(offerWallWorkRequest);
    }
}
