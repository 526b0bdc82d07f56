/*
 * Keeps a repeating wake-up alarm that broadcasts to this receiver, and each broadcast is passed
 * to CmcLogSenderIntentService while a wake lock is held. scheduleCmcLogSender builds a
 * FeatureToggler on the same feature_log_events_for_cmc flag as the Hb scheduler: the active
 * callback arms the alarm when none is registered, and the inactive callback cancels it. All three
 * helpers build an intent for this class with request code 0, which is how they agree on one
 * alarm.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.alvinix.cisme.antivirus.FeatureToggler;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.service.CmcLogSenderIntentService;

public class CmcLogSchedulerReceiver extends WakefulBroadcastReceiver {
    private static final String TAG = "CmcLogSchedulerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Replaces the component on the received intent, so its extras go on to the service. The
        // wake lock lasts until completeWakefulIntent is called for this intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                CmcLogSenderIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        // Only meaningful when the broadcast arrives as an ordered broadcast.
        setResultCode(Activity.RESULT_OK);

    }
    public static void scheduleCmcLogSender(){
        // The anonymous subclass supplies both outcomes of the flag check; the application context
        // is used so the call needs no caller context.
        FeatureToggler featureToggler =
                new FeatureToggler(R.bool.feature_log_events_for_cmc, ComodoApplication.getContext()){

                    @Override
                    public void onFeatureActive() {
                        try {
                            // Skipping an existing alarm keeps its phase; otherwise each call,
                            // such as one on each boot, would reset the next delivery to now.
                            if (!isAlarmUp()){
                                Context context = ComodoApplication.getContext();
                                Intent intent = new Intent(context, CmcLogSchedulerReceiver.class);
                                // An explicit mutability flag is mandatory for PendingIntents from
                                // API 31.
                                int flags = PendingIntent.FLAG_IMMUTABLE;
                                PendingIntent pendingIntent =
                                        PendingIntent.getBroadcast(context, 0, intent, flags);
                                AlarmManager alarmMgr =
                                        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                // Every five minutes
                                alarmMgr.setInexactRepeating(
                                        AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis(),
                                        300000L,
                                        pendingIntent);
                            }
                        } catch (Exception e) {
                            // Errors are logged and not rethrown, so the boot receiver's remaining
                            // steps still run.
                            Log.e(TAG, "scheduleCmcLogSender: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFeatureInActive() {
                        // Turning the feature off removes a registered alarm; with none
                        // registered, nothing happens.
                        cancelCmcLogSender();
                    }
                };

    }

    public static void cancelCmcLogSender() {
        try {
            // Checking first avoids creating a new PendingIntent only to cancel it.
            if (isAlarmUp()){
                Intent intent = new Intent(ComodoApplication.getContext(), CmcLogSchedulerReceiver.class);
                int flags = PendingIntent.FLAG_IMMUTABLE;
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(ComodoApplication.getContext(), 0, intent, flags);
                AlarmManager alarmMgr = (AlarmManager) ComodoApplication.getContext().getSystemService(Context.ALARM_SERVICE);
                // cancel finds the alarm through an equal intent, so this stops the schedule set
                // above.
                alarmMgr.cancel(pendingIntent);
            }
        }
        catch (Exception e) {
            Log.e(TAG, "cancelCmcLogSender: " + e.getMessage(), e);
        }
    }

    private static boolean isAlarmUp()
    {
        // Must build the same intent as scheduling and cancelling, or the lookup would miss their
        // registration.
        Intent intent = new Intent(ComodoApplication.getContext(), CmcLogSchedulerReceiver.class);
        // FLAG_NO_CREATE yields null when no matching broadcast has been registered
        return PendingIntent.getBroadcast(ComodoApplication.getContext(), 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }
}
