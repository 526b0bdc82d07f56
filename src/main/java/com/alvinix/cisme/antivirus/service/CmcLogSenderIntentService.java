/*
 * IntentService that sends the periodic report built by LogSender and clears stored log records
 * once the server accepts it. It runs under a wake lock from CmcLogSchedulerReceiver, which is
 * released on both the empty-payload path and the send path.
 */
package com.alvinix.cisme.antivirus.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.cmc.LogSender;
import com.alvinix.cisme.antivirus.db.helper.CmcLogDaoHelper;
import com.alvinix.cisme.antivirus.receiver.CmcLogSchedulerReceiver;
import com.alvinix.cisme.antivirus.retrofit.builder.RetroCmcClient;
import com.alvinix.cisme.antivirus.retrofit.pojo.CmcResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CmcLogSenderIntentService extends IntentService {

    private static final String TAG = "CmcLogSenderIntService";

    public CmcLogSenderIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            String payload = LogSender.createPayloadForPeriodicalReport();

            // A null payload means there is nothing to report. The wake lock is released here
            // because the early return skips the release at the end.
            if (payload == null ) {
                CmcLogSchedulerReceiver.completeWakefulIntent(intent);
                return;
            }

            Log.i(TAG, "onReceive: "+payload);

            try {

                // A callback when it's finished sending the logs to the server.
                Callback<CmcResponse> resultCallback = new Callback<CmcResponse>() {
                    @Override
                    public void onResponse(Call<CmcResponse> call, Response<CmcResponse> response) {

                        try {
                            // Code 0 means the report was accepted, so all stored log records are
                            // deleted and not sent again. Any other code, or a failure, keeps the
                            // records for the next report.
                            if (response.body().getCode()==0) {

                                CmcLogDaoHelper.deleteAllRecords(ComodoApplication.getContext());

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

            //Release the wakeLock
            CmcLogSchedulerReceiver.completeWakefulIntent(intent);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

}
