/*
 * A WorkManager job that, when the GPS location provider is on and the stored Wi-Fi button status
 * is true, starts a subnet ping scan through the shared ARPmonitor and then enqueues itself again.
 * Each run replaces any pending job named and tagged WIFISCAN with a new one delayed 15 minutes
 * and requiring a connected network, so at most one pending job of this chain is left.
 */
package cms.com.wifisecurity.service;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cms.com.wifisecurity.utils.ARPmonitor;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import java.util.concurrent.TimeUnit;

public class WifiScanWork  extends Worker  {
    private static final String TAG = "WifiScanWork";



    private final Context mContext;


    public WifiScanWork(Context context, WorkerParameters params) {
        super(context, params);
        mContext = context;

    }

    @Override
    public ListenableWorker.Result doWork() {
        // An exception from the check is only logged and the run goes on. A false result ends the
        // run at once with success, before the next run is scheduled, so the chain stops there.
        try {
            if (!checkLocationPermission()) return ListenableWorker.Result.success();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "doWork:---> "+new WifiSecuirtyPreferenceClass(mContext).getWifiButtonStatus() );
        if (new WifiSecuirtyPreferenceClass(mContext).getWifiButtonStatus())
            ARPmonitor.getArPmonitor().startPingService(getApplicationContext(), System.currentTimeMillis());


        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WifiScanWork.class)
                .addTag("WIFISCAN")
                .setInitialDelay(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(mContext).cancelAllWorkByTag("WIFISCAN");
        WorkManager.getInstance(mContext).enqueueUniqueWork("WIFISCAN", ExistingWorkPolicy.REPLACE, workRequest);

        return ListenableWorker.Result.success();
    }

    /**
     * Reports whether the GPS provider is enabled; no permission is queried.
     */
    private boolean checkLocationPermission() {
        LocationManager locationManager =
                (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }



}
