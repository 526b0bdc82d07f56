package com.alvinix.cisme.antivirus.fcm.handler.factory;

import android.os.Bundle;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * Entry points that take an FCM message from JSON, a RemoteMessage, the saved preference or a
 * Bundle. Each one returns nothing and acts only by side effect.
 */
public abstract class AbstractFactoryMethod {

    public abstract void handleMessage(JSONObject jsonObject);


    public abstract void handleMessage(RemoteMessage message);


    public abstract void handleMessage();


    public abstract void handleMessage(Bundle bundle);


    public abstract void executeStrategyWithRemoteConfig(AbstractFcmMessage fcmMessage);

}
