/*
 * On receipt, marks the Cmc registration as not updated and asks for a local virus database update
 * check. When the feature_log_events_for_cmc flag is active, it then starts
 * CmcRegisterIntentService with an isUpgrade extra set to true. The flag must be reset before
 * startCmcUpdateSenderService runs, because that method starts the service only while isCmcUpdated
 * is false.
 */
package com.alvinix.cisme.antivirus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.FeatureToggler;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.service.CmcRegisterIntentService;

public class CmsUpgradeReceiver extends BroadcastReceiver {

    private static final String TAG = "CmsUpgradeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "on upgrade cms");
        AntivirusPreferenceManager.getPreferenceManager(context).setCmcUpdated(false);
        AntivirusPreferenceManager.getPreferenceManager(context).setCheckLocalVirusDbUpdate(true);
        startCmcUpdateSenderService(context);
    }

    public static void startCmcUpdateSenderService(Context context){
        // Prefers the application context, and falls back to the caller's context when the
        // application context is still null.
        Context contextCompat = ComodoApplication.getContext();
        if(contextCompat == null){
            contextCompat = context;
        }

        FeatureToggler featureToggler =
                new FeatureToggler(R.bool.feature_log_events_for_cmc, contextCompat) {

                    @Override
                    public void onFeatureActive() {
                        try {
                            // When this method is called on its own rather than from onReceive,
                            // nothing starts once isCmcUpdated is true.
                            if (!AntivirusPreferenceManager.getPreferenceManager(context).isCmcUpdated()) {
                                Intent intent = new Intent(context,CmcRegisterIntentService.class);
                                intent.putExtra("isUpgrade" , true);
                                // startService can throw when the app is in the background on
                                // newer Android versions; the catch below logs that instead of
                                // failing the broadcast.
                                context.startService(intent);
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "scheduleCmcHbSender: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onFeatureInActive() {
                    }
                };

    }
}
