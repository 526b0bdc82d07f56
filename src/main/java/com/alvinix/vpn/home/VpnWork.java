/*
 * Background job that runs when PreferenceUtil reports the offer wall as unavailable. It
 * initializes the AtomManager if needed and then, in the completion callback, disconnects or
 * cancels any VPN session. It returns success whatever the outcome, and a failed initialization is
 * ignored.
 */
package com.alvinix.vpn.home;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;

public class VpnWork extends Worker
{
    public VpnWork(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        if (!PreferenceUtil.isOfferWallAvailable(getApplicationContext()))
        {
            AtomApplicationController.onCreate((Application) getApplicationContext(), new ProcessListener()
            {
                @Override
                public void onComplete()
                {
                    VpnUtil.disconnect(getApplicationContext());
                }

                @Override
                public void onFailure()
                {

                }
            });
        }
        return Result.success();
    }
}
