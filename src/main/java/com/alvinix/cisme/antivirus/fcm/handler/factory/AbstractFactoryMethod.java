package com.alvinix.cisme.antivirus.fcm.handler.factory;

import android.os.Bundle;

import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * Entry points that take an FCM message from JSON, a RemoteMessage, the saved preference or a
 * Bundle. Despite the get prefix, each one returns nothing and acts only by side effect.
 */
public abstract class AbstractFactoryMethod {

    public abstract void getMessageHandler(JSONObject jsonObject);


    public abstract void getMessageHandler(RemoteMessage message);


    public abstract void getMessageHandler();


    public abstract void getMessageHandler(Bundle bundle);


    public abstract void executeStrategyWithRemoteConfig(AbstractFcmMessage fcmMessage);

}
