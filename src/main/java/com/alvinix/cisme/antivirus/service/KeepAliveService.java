/*
 * Sticky started service that, on each start command, starts RealTimeProtectionService in the
 * foreground if real-time protection is enabled in preferences.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.AntivirusPreferenceManager;

public class KeepAliveService extends Service {
    private AntivirusPreferenceManager mAntivirusPreferenceManager ;
    @Override
    public void onCreate() {
        super.onCreate();
        // The preference manager is fetched in onCreate, which runs before onStartCommand, so the
        // field is set before it is used.
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns null, so clients cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent mRealTimeProSer = new Intent(this, RealTimeProtectionService.class);
        Intent mSdCardService = new Intent(this, SDCardControllerService.class);
        if(mAntivirusPreferenceManager.isRealTimeProtectionActive()) {
            ContextCompat.startForegroundService(this, mRealTimeProSer);
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs the
        // protection check again.
        return START_STICKY;
    }


}
