/*
 * Receives Firebase Cloud Messaging messages, logs their sender and description, and passes each
 * one to HandlerFactoryMethod.
 */
package com.alvinix.cisme.antivirus.fcm.handler.service;

import android.util.Log;

import com.alvinix.cisme.antivirus.fcm.handler.factory.HandlerFactoryMethod;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Logging has its own try with an empty catch, so a logging failure cannot keep the
        // message from the handler.
        try {
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            Log.d(TAG, "Notification Message Body: " + remoteMessage.getData().get("description"));
        } catch (Exception e){
        }

        // This call is outside any try, so a handler exception propagates out of
        // onMessageReceived.
        new HandlerFactoryMethod().handleMessage(remoteMessage);
    }
}
