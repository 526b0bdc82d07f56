/*
 * On boot completion, restores the app's background work from saved preferences. It shows or
 * cancels the persistent system notification, starts the virus database updater, schedules both
 * periodic Cmc senders, starts real-time protection as a foreground service and, if the preference
 * is set, the SD card service too. If the platform refuses a foreground service start, the
 * exception is caught and printed, and the steps after the refused call do not run.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.service.AutoVirusDbUpdaterService;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.util.NotificationUtil;

public class BootCompletedReceiver extends BroadcastReceiver {
    static final String TAG = "BootCompletedReceiver";
    protected AntivirusPreferenceManager mAntivirusPreferenceManager;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            String strAction = intent.getAction();
            Log.i(TAG, "BOOT_COMPLETED -> Antivirus");
            // Any other action delivered here is ignored.
            if (strAction.equals(Intent.ACTION_BOOT_COMPLETED)) {
                mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
                if (mAntivirusPreferenceManager.isSystemNotificationOn()) {
                    NotificationUtil.showSystemNotificationIcon(context);
                } else {
                    NotificationUtil.cancelNotification(context, 99);
                }
                // These steps run in order, so the database updater and both schedulers are set up
                // before either foreground service is started.
                AutoVirusDbUpdaterService.checkAndStart(context);
                CmcLogSchedulerReceiver.scheduleCmcLogSender();
                CmcHbSchedulerReceiver.scheduleCmcHbSender();
                // Real-time protection is started without checking a preference; only the SD card
                // service is gated.
                ContextCompat.startForegroundService(context, new Intent(context, RealTimeProtectionService.class));
                if (mAntivirusPreferenceManager.isRealTimeProtectionSDActive()) {
                    ContextCompat.startForegroundService(context, new Intent(context, SDCardControllerService.class));
                }
            }
        }
        catch (ForegroundServiceStartNotAllowedException e) {
            // Only this exception type is caught; any other exception propagates out of onReceive.
            e.printStackTrace();
        }
    }
}
