/*
 * Feeds one data message to the messaging service and follows it to the dialog activity it starts.
 * The message's contentKey names a Remote Config value, set through setActivatedForTest, that
 * holds the dialog's title, description and button texts. Clicking the negative button must finish
 * the screen and log exactly one click. The @After method empties the activated values so they do
 * not carry into other tests.
 */
package com.alvinix.cisme.antivirus.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.antivirus.db.helper.CmcLogDaoHelper;
import com.alvinix.cisme.antivirus.fcm.handler.FcmMessageDialogActivity;
import com.alvinix.cisme.antivirus.fcm.handler.service.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

/** A push message names its content in Remote Config; the app shows it and logs the user's click. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @After
    public void clearTheActivatedValues() {
        FirebaseRemoteConfig.setActivatedForTest(Collections.<String, String>emptyMap());
    }

    @Test
    public void dialogMessageIsShownAndItsButtonClickLogged() {
        Application app = RuntimeEnvironment.getApplication();
        // the content the message names, as the config backend publishes it
        FirebaseRemoteConfig.setActivatedForTest(Collections.singletonMap("offer_7",
                "{\"title\":\"Stay safe\",\"description\":\"Turn on safe browsing\",\"positiveButtonText\":\"Open\",\"negativeButtonText\":\"Later\",\"extraData\":\"https://example.test/\"}"));
        // contentKey must equal the key set above for the content to be found.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("id", "7").addData("messageType", "0").addData("contentKey", "offer_7")
                .addData("positiveButtonAction", "0").addData("negativeButtonAction", "2").build();

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        // Idling the main looper runs whatever the service posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog activity is read from the application's shadow, since a service, not an
        // activity, starts it.
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(FcmMessageDialogActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<FcmMessageDialogActivity> screen = Robolectric.buildActivity(FcmMessageDialogActivity.class, shown).setup();
        // The activity shows its content as an AlertDialog, taken here as the latest one
        // Robolectric recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stay safe", shadowOf(dialog).getTitle().toString());
        assertEquals("Turn on safe browsing", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling again lets the click's work run before the screen and the log are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.get().isFinishing());
        // one click logged (an earlier test's background work may log its own events here too)
        List<String> clicks = new java.util.ArrayList<>();
        for (String log : CmcLogDaoHelper.findAllRecords(app)) {
            if (log.contains("sc_fc_pp")) {
                clicks.add(log);
            }
        }
        assertEquals(1, clicks.size());
        // The record is the failure message, so a mismatch shows the whole entry.
        assertTrue(clicks.get(0), clicks.get(0).contains("cl_fc_nf_cn"));
    }
}
