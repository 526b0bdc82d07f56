/*
 * Covers two flows to the stub management server. An upgrade broadcast must start
 * CmcRegisterIntentService, which sends one eh_pupd event and sets the CMC-updated flag; a shadow
 * supplies the push token. Click events persisted through LogEventManager are uploaded when the
 * log alarm fires, and the stored records are cleared afterwards. Each started service is run by
 * hand, and awaitMessage waits for the request and then drains the main looper so reply handling
 * completes before the asserts.
 */
package com.alvinix.cisme.antivirus.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.cmc.ClickLogEvent;
import com.alvinix.cisme.antivirus.cmc.LogEventManager;
import com.alvinix.cisme.antivirus.db.helper.CmcLogDaoHelper;
import com.alvinix.cisme.antivirus.service.CmcLogSenderIntentService;
import com.alvinix.cisme.antivirus.service.CmcRegisterIntentService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Collections;

import stubs.server.ManagementServer;
import stubs.server.ServerRule;

/** Registration after an upgrade and the periodic upload of logged events to the management server. */
@RunWith(RobolectricTestRunner.class)
public class CmcRegisterAndLogTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Play services' push token, which the registration carries; it never leaves the machine here. */
    @Implements(FirebaseInstanceId.class)
    public static class ShadowPushToken {
        /**
         * Replaces the static factory with a Robolectric-created instance, so the getToken
         * implementation below answers instead of a configured Firebase setup.
         */
        @Implementation
        protected static FirebaseInstanceId getInstance() {
            return Shadow.newInstanceOf(FirebaseInstanceId.class);
        }

        @Implementation
        protected String getToken() {
            return "push-token";
        }
    }

    @Test
    @Config(shadows = ShadowPushToken.class)
    public void upgradeRegistersWithTheManagementServer() throws Exception {
        app.sendBroadcast(new Intent(app, CmsUpgradeReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CmcRegisterIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(CmcRegisterIntentService.class, started).create().startCommand(0, 1);

        ManagementServer cmc = awaitMessage();
        assertEquals(Collections.singletonList("eh_pupd"), cmc.eventKinds());
        assertTrue(AntivirusPreferenceManager.getPreferenceManager(app).isCmcUpdated());
    }

    @Test
    public void logAlarmUploadsTheStoredEventsAndClearsThem() throws Exception {
        LogEventManager.getInstance().add(new ClickLogEvent("sc_sn_rs", "cl_ss_db_ac"));
        LogEventManager.getInstance().persist();
        // stored is read from the table after persist(), so the upload is compared with what the
        // table actually holds, including any records stored earlier.
        int stored = CmcLogDaoHelper.findAllRecords(app).size();
        CmcLogSchedulerReceiver.scheduleCmcLogSender();
        // The next scheduled alarm's PendingIntent is sent at once instead of waiting for its
        // trigger time.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CmcLogSenderIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(CmcLogSenderIntentService.class, started).create().startCommand(0, 1);

        ManagementServer cmc = awaitMessage();
        // The uploaded events array must hold one entry per stored record, and the table must be
        // empty after the upload.
        assertEquals(stored, cmc.messages().get(0).getAsJsonArray("events").size());
        assertTrue(CmcLogDaoHelper.findAllRecords(app).isEmpty());
    }

    /** Waits for the first message, then lets the reply's callback run on the main thread. */
    private ManagementServer awaitMessage() throws InterruptedException {
        ManagementServer cmc = server.get(ManagementServer.class);
        for (int i = 0; i < 100 && cmc.messages().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // After the first message arrives, twenty rounds of a 100 ms sleep plus an idle give the
        // reply, handled off the main thread, time to post its callback and have it run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return cmc;
    }
}
