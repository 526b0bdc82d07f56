/*
 * IntentService that registers the device with the server, or reports an upgrade. The payload
 * carries the Firebase instance-ID token and the isUpgrade flag, and a code 0 reply sets the
 * matching preference flag. startService launches the service only when the event-logging feature
 * is active and the device is not yet marked as registered.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.FeatureToggler;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.cmc.LogSender;
import com.alvinix.cisme.antivirus.retrofit.builder.RetroCmcClient;
import com.alvinix.cisme.antivirus.retrofit.pojo.CmcResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmcRegisterIntentService extends IntentService {

    private static final String TAG = "CmcRegIntentService";

    public CmcRegisterIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            // Defaults to false, so an intent without this extra, such as the one built in
            // startService, performs a first registration.
            final boolean isUpgrade = intent.getBooleanExtra("isUpgrade",false);

            String payload = LogSender.createPayloadForRegister(FirebaseInstanceId.getInstance().getToken(),isUpgrade);

            Log.i(TAG, "onReceive: "+payload);

            try {

                // A callback when it's finished sending the registration to the server.
                Callback<CmcResponse> resultCallback = new Callback<CmcResponse>() {
                    @Override
                    public void onResponse(Call<CmcResponse> call, Response<CmcResponse> response) {

                        try {
                            // Only code 0 sets a flag. With isUpgrade true it sets CmcUpdated,
                            // otherwise CmcRegistered, which makes startService skip later
                            // launches. A failure leaves the flag unset, so the next startService
                            // call tries again.
                            if (response.body().getCode()==0) {

                                if (isUpgrade) {

                                    AntivirusPreferenceManager.getPreferenceManager(CmcRegisterIntentService.this).setCmcUpdated(true);

                                } else {

                                    AntivirusPreferenceManager.getPreferenceManager(CmcRegisterIntentService.this).setCmcRegistered(true);

                                }

                            }

                            Log.i(TAG, "onResponse: "+response.body().getMessage());

                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                        }
                    }

                    @Override
                    public void onFailure(Call<CmcResponse> call, Throwable t) {
                        try {

                            Log.e(TAG, "onFailure: ", t);

                        } catch (Exception e) {
                            Log.e(TAG, "onFailure: ", e);
                        }
                    }
                };

                RetroCmcClient.getInstance().sendLogs(payload,resultCallback);

            } catch (Exception e) {
                Log.e(TAG, "onHandleIntent: ", e);
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void startService(Context context) {

        new FeatureToggler(R.bool.feature_log_events_for_cmc,ComodoApplication.getContext()) {

            @Override
            public void onFeatureActive() {

                try {

                    // Registration is skipped once the registered flag is set; the upgrade flag is
                    // not checked here.
                    if (!AntivirusPreferenceManager.getPreferenceManager(context).isCmcRegistered()) {

                        Intent intent = new Intent(context,CmcRegisterIntentService.class);
                        context.startService(intent);

                    }

                } catch (Exception e) {
                    Log.e(TAG, "cmcRegIntentService: "+e.getMessage(),e);
                }

            }

            @Override
            public void onFeatureInActive() {

            }

        };

    }
}
