/*
 * Turns incoming FCM data into an FcmDataMessage and runs the strategy that its message type
 * selects. Each handleMessage overload, whether fed JSON, a RemoteMessage, the last message saved
 * in preferences or a Bundle, ends in getHandler. For dialog and notification types, getHandler
 * stores the strategy in a field and starts a remote config fetch. The fetch callback loads the
 * message content under its content key and then executes that stored strategy, while settings
 * updates execute at once. Caught exceptions are logged, not passed to the caller.
 */
package com.alvinix.cisme.antivirus.fcm.handler.factory;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.application.ComodoApplication;
import com.alvinix.cisme.antivirus.fcm.handler.constants.MessageType;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;
import com.alvinix.cisme.antivirus.fcm.handler.model.FcmDataMessage;
import com.alvinix.cisme.antivirus.fcm.handler.model.FcmMessageContent;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.IStrategy;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.dialog.SimpleDialogShower;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.notification.SimpleNotificationShower;
import com.alvinix.cisme.antivirus.fcm.handler.strategy.userportal.UpdateSettings;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlerFactoryMethod extends AbstractFactoryMethod {

    private static final String TAG = "HandlerFactoryMethod";
    /**
     * Set on each remote config call and read again inside its completion callback.
     */
    protected FirebaseRemoteConfig remoteConfig;
    /**
     * getHandler writes this before executeStrategyWithRemoteConfig runs; the fetch callback reads
     * the field, not a captured copy, so it must already hold this message's strategy.
     */
    private IStrategy handlerStrategy = null;

    @Override
    public void handleMessage(JSONObject jsonObject) {
        try {
            Gson gson = new Gson();
            // Gson maps the JSON text's keys onto FcmDataMessage fields; only malformed JSON is
            // caught here.
            FcmDataMessage obj = gson.fromJson(jsonObject.toString(), FcmDataMessage.class);
            getHandler(obj);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "handleMessage: ", e);
        }

    }

    @Override
    public void handleMessage(RemoteMessage message) {
        try {
            // The data map becomes the JSON object; the notification body is parsed as JSON text
            // only when there is no data map.
            if (message.getData() != null)
                handleMessage(new JSONObject(message.getData()));
            else
                handleMessage(new JSONObject(message.getNotification().getBody()));
        } catch (JSONException e) {
            Log.e(TAG, "handleMessage: ", e);

        }
    }

    @Override
    public void handleMessage() {
        try {
            // Replays the message last saved in preferences; null is skipped, and text that fails
            // to parse is caught below and logged.
            String lastMessage = AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).getLastFcmMessage();
            if (lastMessage != null)
                handleMessage(new JSONObject(lastMessage));
        } catch (Exception e) {
            Log.e(TAG, "handleMessage: ", e);
        }
    }

    @Override
    public void handleMessage(Bundle bundle) {
        try {
            // Bundle values arrive as strings and are parsed one by one, e.g. messageType "2"
            // becomes MESSAGE_TYPE_UPDATE_SETTINGS. A missing or non-numeric value throws, is
            // logged, and the message is dropped. No content is set here; dialog and notification
            // types get theirs later from remote config.
            FcmDataMessage message = new FcmDataMessage();
            message.setId(Integer.valueOf(bundle.getString("id")));
            message.setMessageType(Byte.valueOf(bundle.getString("messageType")));
            message.setContentKey(bundle.getString("contentKey"));
            message.setPositiveButtonAction(Integer.valueOf(bundle.getString("positiveButtonAction")));
            message.setNegativeButtonAction(Integer.valueOf(bundle.getString("negativeButtonAction")));
            getHandler(message);
        } catch (Exception e) {
            Log.e(TAG, "handleMessage: ", e);
        }
    }

    @Override
    public void executeStrategyWithRemoteConfig(final AbstractFcmMessage fcmMessage) {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();

            remoteConfig.setConfigSettings(configSettings);


            // Cached values younger than 3600 seconds are reused instead of fetched again;
            // developer mode lowers this to 0.
            long cacheExpiration = 3600;
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.d(TAG, "Fetch Succeeded");
                                // Activation makes the fetched values the ones getString returns.
                                remoteConfig.activateFetched();
                            } else {
                                Log.d(TAG, "Fetch failed");
                            }


                            // Also runs when the fetch failed, so the content then comes from
                            // whatever values were already active.
                            Gson gson = new Gson();
                            FcmMessageContent content = gson.fromJson(remoteConfig.getString(fcmMessage.getContentKey()), FcmMessageContent.class);
                            fcmMessage.setContent(content);
                            // The message must carry its content before execute, so setMessage
                            // comes first.
                            handlerStrategy.setMessage(fcmMessage);
                            handlerStrategy.execute();


                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "onFailure: ", e);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleMessage: ", e);
        }
    }

    /**
     * Types 0 and 1 need content from remote config, so they go through
     * executeStrategyWithRemoteConfig; type 2 executes at once with the parsed fields alone.
     * Unknown types run nothing but still reach the clearing below.
     */
    private void getHandler(AbstractFcmMessage messageType) {
        try {
            switch (messageType.getMessageType()) {
                case MessageType.MESSAGE_TYPE_DIALOG_SIMPLE:
                    IStrategy shower = new SimpleDialogShower(messageType);
                    handlerStrategy = shower;
                    executeStrategyWithRemoteConfig(messageType);
                    break;
                case MessageType.MESSAGE_TYPE_NOTIFICATON_ONE_SHOT:
                    handlerStrategy = new SimpleNotificationShower(messageType);
                    executeStrategyWithRemoteConfig(messageType);
                    break;
                case MessageType.MESSAGE_TYPE_UPDATE_SETTINGS:
                    handlerStrategy = new UpdateSettings(messageType);
                    handlerStrategy.execute();
                    break;
                default:
                    break;
            }

            // Clearing stops handleMessage() from replaying this message. For dialog and
            // notification types, it happens before the remote config fetch completes.
            AntivirusPreferenceManager.getPreferenceManager(ComodoApplication.getContext()).setLastFcmMessage("");
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "getHandler: ", e);
        }

    }
}
